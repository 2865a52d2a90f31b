/*
 * View holder for the in-feed subscription card: a tap on the card or its "learn more" button,
 * after debouncing, forwards to the listener the adapter sets. showImage picks one of four
 * text-and-image variants by index. The holder does not open anything itself; a null listener
 * makes taps no-ops.
 */
package com.ap.philly.Views.HomeTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewSubscriptionCardBinding;

public class FeedSubscriptionHolder extends FeedItemViewHolder implements SubscriptionCTAView, View.OnClickListener {
    private ViewSubscriptionCardBinding subscriptionCardBinding;
    /**
     * Package-private and optional; while it is null, taps and openSubscriptionOffer do nothing.
     */
    OnOpenSubscriberOfferListener openSubscriberOfferListener;

    public void setOnOpenSubscriberOfferListener(OnOpenSubscriberOfferListener listener) {
        this.openSubscriberOfferListener = listener;
    }

    public interface OnOpenSubscriberOfferListener {
        void openSubscriberOffer();
    }

    public FeedSubscriptionHolder(ViewSubscriptionCardBinding binding) {
        super(binding.getRoot());
        subscriptionCardBinding = binding;
        // Both clickable views share onClick, which treats them the same way.
        subscriptionCardBinding.cardViewArticle.setOnClickListener(this);
        subscriptionCardBinding.learnMore.setOnClickListener(this);
    }

    @Override
    public void showImage(Context context, int index) {
        // Besides the image, this sets the title and body text as a side effect of
        // getDrawableResource.
        subscriptionCardBinding.articleImage.setImageDrawable(getDrawableResource(context, index));
    }

    @Override
    public void openSubscriptionOffer() {
        // Same effect as a tap, but without the tap debounce.
        if (openSubscriberOfferListener != null) {
            openSubscriberOfferListener.openSubscriberOffer();
        }
    }

    @Override
    public void resetCard() {
        // no need to reset the card
    }

    @Override
    public void onClick(View v) {
        // Taps that Utils.isFasterTap flags are dropped before any listener call.
        if (Utils.isFasterTap()) {
            return;
        }

        switch (v.getId()) {
            case R.id.card_view_article:
            case R.id.learn_more:
                if (openSubscriberOfferListener != null) {
                    openSubscriberOfferListener.openSubscriberOffer();
                }
                break;
            default:
                break;
        }
    }

    private Drawable getDrawableResource(Context context, int index) {
        // Indices 2, 3 and 4 pick their own variant; any other value, including 1, 0 or a
        // negative, uses variant 1.
        switch (index) {
            case 2:
                subscriptionCardBinding.title.setText(context.getResources().getString(R.string.iap_in_feed_eyebrow_2));
                subscriptionCardBinding.descTv.setText(context.getResources().getString(R.string.iap_in_feed_body_2));
                return context.getResources().getDrawable(R.drawable.iap_in_feed_2);
            case 3:
                subscriptionCardBinding.title.setText(context.getResources().getString(R.string.iap_in_feed_eyebrow_3));
                subscriptionCardBinding.descTv.setText(context.getResources().getString(R.string.iap_in_feed_body_3));
                return context.getResources().getDrawable(R.drawable.iap_in_feed_3);
            case 4:
                subscriptionCardBinding.title.setText(context.getResources().getString(R.string.iap_in_feed_eyebrow_4));
                subscriptionCardBinding.descTv.setText(context.getResources().getString(R.string.iap_in_feed_body_4));
                return context.getResources().getDrawable(R.drawable.iap_in_feed_4);
            default:
                subscriptionCardBinding.title.setText(context.getResources().getString(R.string.iap_in_feed_eyebrow_1));
                subscriptionCardBinding.descTv.setText(context.getResources().getString(R.string.iap_in_feed_body_1));
                return context.getResources().getDrawable(R.drawable.iap_in_feed_1);
        }
    }
}

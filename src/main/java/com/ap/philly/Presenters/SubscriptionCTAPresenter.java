/*
 * Presents a subscription call-to-action feed card. updateView asks the view to show an image for
 * the model's position, and a card tap opens the subscription offer when a view is bound. The
 * other callbacks do nothing.
 */
package com.ap.philly.Presenters;

import android.content.Context;

import com.ap.philly.Views.HomeTab.SubscriptionCTAView;
import com.ap.philly.model.feedItems.SubscriptionCTAFeed;

public class SubscriptionCTAPresenter extends FeedItemPresenter<SubscriptionCTAFeed, SubscriptionCTAView> {
    private Context context;

    public SubscriptionCTAPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onCardClicked(boolean isVideoFullscreen) {
        if (view() != null)
            view().openSubscriptionOffer();
    }

    @Override
    public void onBookMarkClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onPositiveButtonClicked() {

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onTimeLinesTap(String time_lines_link) {

    }

    @Override
    protected void updateView() {
        // Unlike onCardClicked, this does not check for a bound view.
        view().showImage(context, model.getPosition());
    }
}

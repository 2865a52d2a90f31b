/*
 * Binds the view_ad_feed_card layout: a CardView root containing one ad view that gets its own
 * nested AdsViewItemBinding. inflate builds the tree and hands its root to bind, which finds that
 * child, binds it, and returns it together with the card.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewAdFeedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdsViewItemBinding adsView;

  /**
   * Same object as the root; bind casts rootView instead of looking it up.
   */
  @NonNull
  public final CardView cardViewAd;

  private ViewAdFeedCardBinding(@NonNull CardView rootView, @NonNull AdsViewItemBinding adsView,
      @NonNull CardView cardViewAd) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.cardViewAd = cardViewAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below so that bind receives the card
    // itself and not parent.
    View root = inflater.inflate(R.layout.view_ad_feed_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdFeedCardBinding bind(@NonNull View rootView) {
    // Taken as a plain View because only the nested binding below uses its contents; a missing
    // child throws before that binding is built.
    View adsView = ViewBindings.findChildViewById(rootView, R.id.adsView);
    if (adsView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.adsView)));
    }
    AdsViewItemBinding adsViewBinding = AdsViewItemBinding.bind(adsView);

    CardView cardViewAd = (CardView) rootView;

    return new ViewAdFeedCardBinding((CardView) rootView, adsViewBinding, cardViewAd);
  }
}

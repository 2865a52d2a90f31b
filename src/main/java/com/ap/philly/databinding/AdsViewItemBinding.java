/*
 * Binds the layout for a single ad item: a LinearLayout root with a TextView and a RelativeLayout
 * card. bind looks up the TextView first and then the card, and builds the holder only when both
 * exist; otherwise it throws a NullPointerException with the missing view's resource name.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class AdsViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsTv;

  @NonNull
  public final RelativeLayout cardLayout;

  private AdsViewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView adsTv,
      @NonNull RelativeLayout cardLayout) {
    this.rootView = rootView;
    this.adsTv = adsTv;
    this.cardLayout = cardLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does so when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ads_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are absent, adsTv is the one reported, because it is checked first.
      id = R.id.adsTv;
      TextView adsTv = ViewBindings.findChildViewById(rootView, id);
      if (adsTv == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // The root cast happens only after both lookups, so a non-LinearLayout root that has both
      // children fails here with ClassCastException.
      return new AdsViewItemBinding((LinearLayout) rootView, adsTv, cardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

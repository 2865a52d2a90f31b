/*
 * Binds the ads-section layout: a LinearLayout root that doubles as adsView and holds a
 * RelativeLayout container and a title TextView. The inflate overloads create the layout and pass
 * its root to bind. bind looks up both children by id and throws a NullPointerException naming the
 * first absent one.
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

public final class AdsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout adViewContainer;

  @NonNull
  public final TextView adsTitle;

  @NonNull
  public final LinearLayout adsView;

  private AdsViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adViewContainer,
      @NonNull TextView adsTitle, @NonNull LinearLayout adsView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.adsTitle = adsTitle;
    this.adsView = adsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; addView then attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.adViewContainer;
      RelativeLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.ads_title;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a missing child is always reported
      // before a wrong root type would raise ClassCastException.
      LinearLayout adsView = (LinearLayout) rootView;

      return new AdsViewBinding((LinearLayout) rootView, adViewContainer, adsTitle, adsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the splash-screen layout so callers avoid repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * nine children by id in a fixed order and builds the immutable holder only when every one is
 * found. The first absent view stops the lookups and raises a NullPointerException naming that
 * view's resource, so the layout and these fields must change together.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout only after all nine lookups succeed, so a root of another type then fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descError;

  @NonNull
  public final RelativeLayout group;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView titleError;

  @NonNull
  public final MaterialButton viewNewspaperButton;

  @NonNull
  public final MaterialButton visitInquirerButton;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView descError,
      @NonNull RelativeLayout group, @NonNull LinearLayout layoutText,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView logo,
      @NonNull MaterialButton retryButton, @NonNull TextView titleError,
      @NonNull MaterialButton viewNewspaperButton, @NonNull MaterialButton visitInquirerButton) {
    this.rootView = rootView;
    this.descError = descError;
    this.group = group;
    this.layoutText = layoutText;
    this.loadingIndicator = loadingIndicator;
    this.logo = logo;
    this.retryButton = retryButton;
    this.titleError = titleError;
    this.viewNewspaperButton = viewNewspaperButton;
    this.visitInquirerButton = visitInquirerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterward lets the parent supply layout params
    // without the inflater attaching the root; attachToParent true therefore needs a non-null
    // parent, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in this order; for example, if both descError and logo are absent, only
      // descError is reported, because the first break leaves the block.
      id = R.id.descError;
      TextView descError = ViewBindings.findChildViewById(rootView, id);
      if (descError == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.titleError;
      TextView titleError = ViewBindings.findChildViewById(rootView, id);
      if (titleError == null) {
        break missingId;
      }

      id = R.id.viewNewspaperButton;
      MaterialButton viewNewspaperButton = ViewBindings.findChildViewById(rootView, id);
      if (viewNewspaperButton == null) {
        break missingId;
      }

      id = R.id.visitInquirerButton;
      MaterialButton visitInquirerButton = ViewBindings.findChildViewById(rootView, id);
      if (visitInquirerButton == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, descError, group,
          layoutText, loadingIndicator, logo, retryButton, titleError, viewNewspaperButton,
          visitInquirerButton);
    }
    // getResourceName turns the int id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

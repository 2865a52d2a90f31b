/*
 * Binds the view_payment_success_unauthed layout to typed fields for its title, expiry-date text,
 * star and bubble images, a get-started button, a not-now text view and the groups that hold them.
 * Every child is required here, textGroup included, so bind either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id. The root RelativeLayout
 * appears both as the root and as paymentSuccessUnauthedLayout.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class ViewPaymentSuccessUnauthedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomGroup;

  @NonNull
  public final ImageView bubble;

  @NonNull
  public final MaterialButton getStartedBtn;

  /**
   * notNowBtn is typed as a plain TextView, not a MaterialButton, so only TextView members are
   * available without a cast.
   */
  @NonNull
  public final TextView notNowBtn;

  @NonNull
  public final TextView paymentSuccessTitle;

  @NonNull
  public final RelativeLayout paymentSuccessUnauthedLayout;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final TextView successUnauthedExpireDate;

  @NonNull
  public final LinearLayout textGroup;

  private ViewPaymentSuccessUnauthedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomGroup, @NonNull ImageView bubble,
      @NonNull MaterialButton getStartedBtn, @NonNull TextView notNowBtn,
      @NonNull TextView paymentSuccessTitle,
      @NonNull RelativeLayout paymentSuccessUnauthedLayout, @NonNull ImageView stars,
      @NonNull TextView successUnauthedExpireDate, @NonNull LinearLayout textGroup) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.bubble = bubble;
    this.getStartedBtn = getStartedBtn;
    this.notNowBtn = notNowBtn;
    this.paymentSuccessTitle = paymentSuccessTitle;
    this.paymentSuccessUnauthedLayout = paymentSuccessUnauthedLayout;
    this.stars = stars;
    this.successUnauthedExpireDate = successUnauthedExpireDate;
    this.textGroup = textGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentSuccessUnauthedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentSuccessUnauthedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and when attachToParent is true
    // addView attaches the root, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.view_payment_success_unauthed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentSuccessUnauthedBinding bind(@NonNull View rootView) {
    int id;
    // Eight children are looked up in a fixed order, each writing its id first, and the first null
    // breaks out with id still holding that id. If bubble and stars were both absent, the error
    // would name bubble, because the stars lookup is never reached.
    missingId: {
      id = R.id.bottom_group;
      FrameLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.bubble;
      ImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.getStartedBtn;
      MaterialButton getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.notNowBtn;
      TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.paymentSuccessTitle;
      TextView paymentSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessTitle == null) {
        break missingId;
      }

      // This field is taken from the root rather than looked up, so this step leaves id unchanged
      // and can fail only with a ClassCastException.
      RelativeLayout paymentSuccessUnauthedLayout = (RelativeLayout) rootView;

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.success_unauthed_expire_date;
      TextView successUnauthedExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (successUnauthedExpireDate == null) {
        break missingId;
      }

      // text_group is checked like the other children here, so a layout without it fails to bind
      // instead of giving a null field.
      id = R.id.text_group;
      LinearLayout textGroup = ViewBindings.findChildViewById(rootView, id);
      if (textGroup == null) {
        break missingId;
      }

      return new ViewPaymentSuccessUnauthedBinding((RelativeLayout) rootView, bottomGroup, bubble,
          getStartedBtn, notNowBtn, paymentSuccessTitle, paymentSuccessUnauthedLayout, stars,
          successUnauthedExpireDate, textGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

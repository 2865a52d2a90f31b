/*
 * Binds the view_payment_success_authed layout to typed fields for a logo, a reading button, an
 * expiry-date label and an optional text group. The RelativeLayout root is exposed twice, as the
 * root and as paymentSuccessAuthedLayout. bind requires three children and throws with the missing
 * id's resource name otherwise, while textGroup may be null, so callers must null-check it before
 * use.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ViewPaymentSuccessAuthedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final MaterialButton getReadingBtn;

  @NonNull
  public final RelativeLayout paymentSuccessAuthedLayout;

  @NonNull
  public final TextView successAuthedExpireDate;

  @Nullable
  public final LinearLayout textGroup;

  private ViewPaymentSuccessAuthedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomLogo, @NonNull MaterialButton getReadingBtn,
      @NonNull RelativeLayout paymentSuccessAuthedLayout,
      @NonNull TextView successAuthedExpireDate, @Nullable LinearLayout textGroup) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.getReadingBtn = getReadingBtn;
    this.paymentSuccessAuthedLayout = paymentSuccessAuthedLayout;
    this.successAuthedExpireDate = successAuthedExpireDate;
    this.textGroup = textGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentSuccessAuthedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentSuccessAuthedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned view the inflated
    // layout itself rather than the parent, which bind relies on when it casts the root.
    View root = inflater.inflate(R.layout.view_payment_success_authed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentSuccessAuthedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error after the block names exactly the required
    // child that was missing. For instance, if getReadingBtn is absent, the logo check passes, id
    // is R.id.getReadingBtn and the break skips the rest.
    missingId: {
      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.getReadingBtn;
      MaterialButton getReadingBtn = ViewBindings.findChildViewById(rootView, id);
      if (getReadingBtn == null) {
        break missingId;
      }

      // The root itself is this field, so no lookup or missing-id check applies, and the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout paymentSuccessAuthedLayout = (RelativeLayout) rootView;

      id = R.id.success_authed_expire_date;
      TextView successAuthedExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (successAuthedExpireDate == null) {
        break missingId;
      }

      // text_group is optional in this layout and may be null
      LinearLayout textGroup = ViewBindings.findChildViewById(rootView, R.id.text_group);

      return new ViewPaymentSuccessAuthedBinding((RelativeLayout) rootView, bottomLogo,
          getReadingBtn, paymentSuccessAuthedLayout, successAuthedExpireDate, textGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

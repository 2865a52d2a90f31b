/*
 * Binds the meter-limit layout: an exit icon; day-pass, subscribe and help buttons; price and time
 * text; an email prefix and suffix inside a ConstraintLayout; two LinearLayout containers; and a
 * ProgressBar. Both inflate overloads converge on bind, which checks the twelve child ids in a
 * fixed order and builds the binding only after every one is found. The root is kept as a plain
 * View, so any root type is accepted and getRoot returns it uncast.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class MeterLimitLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final MaterialButton dayPassButton;

  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final TextView emailPrefix;

  @NonNull
  public final TextView emailSuffix;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * LoadingDialogLayoutBinding looks up the same id. Since bind only searches below the root it is
   * given, each binding takes the first match under its own root.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final MaterialButton needHelpButton;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final TextView timeTv;

  /**
   * Private. The three MaterialButton, four TextView and two LinearLayout parameters share types,
   * so the order here must match the argument list in bind; otherwise fields would silently point
   * at the wrong views.
   */
  private MeterLimitLayoutBinding(@NonNull View rootView, @NonNull ImageView btnExit,
      @NonNull LinearLayout containerLayout, @NonNull MaterialButton dayPassButton,
      @NonNull ConstraintLayout emailLayout, @NonNull TextView emailPrefix,
      @NonNull TextView emailSuffix, @NonNull LinearLayout layoutContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull MaterialButton needHelpButton,
      @NonNull TextView priceTv, @NonNull MaterialButton subscribeButton,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.containerLayout = containerLayout;
    this.dayPassButton = dayPassButton;
    this.emailLayout = emailLayout;
    this.emailPrefix = emailPrefix;
    this.emailSuffix = emailSuffix;
    this.layoutContainer = layoutContainer;
    this.loadingIndicator = loadingIndicator;
    this.needHelpButton = needHelpButton;
    this.priceTv = priceTv;
    this.subscribeButton = subscribeButton;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeterLimitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is this layout's. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.meter_limit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeterLimitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the first absent view. For example,
    // if priceTv is missing, the nine lookups before it succeed, id is set to priceTv, and
    // subscribeButton and timeTv are never searched.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.dayPassButton;
      MaterialButton dayPassButton = ViewBindings.findChildViewById(rootView, id);
      if (dayPassButton == null) {
        break missingId;
      }

      id = R.id.email_layout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_prefix;
      TextView emailPrefix = ViewBindings.findChildViewById(rootView, id);
      if (emailPrefix == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView emailSuffix = ViewBindings.findChildViewById(rootView, id);
      if (emailSuffix == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.needHelpButton;
      MaterialButton needHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      MaterialButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so a root of any view type passes as long as all twelve
      // children are found.
      return new MeterLimitLayoutBinding(rootView, btnExit, containerLayout, dayPassButton,
          emailLayout, emailPrefix, emailSuffix, layoutContainer, loadingIndicator, needHelpButton,
          priceTv, subscribeButton, timeTv);
    }
    // The id names mix snake case and camel case, and the message shows each name exactly as it
    // appears in the resources, for example id/timeTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the subscribe offer layout in typed, final view fields. Every field is required except one
 * optional container. inflate loads the layout, optionally attaches it to a parent, and passes the
 * root to bind. bind checks each required child by id in a fixed order and throws, naming the
 * first absent one. The optional child is looked up without a check, so it may be null. The root
 * is used as a plain View with no cast, so the root element's type is not constrained here.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class ViewSubscribeOfferBinding implements ViewBinding {
  /**
   * Typed as View, not a specific layout class; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView desc2Tv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView headerTv;

  /**
   * The only nullable field. Callers must test it for null before use, since bind stores it even
   * when the lookup finds nothing.
   */
  @Nullable
  public final LinearLayout introductionTv;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView restorePurchase;

  @NonNull
  public final MaterialButton startYourTrialBtn;

  /**
   * The same object as the root view, stored under a second name.
   */
  @NonNull
  public final View subscribeOfferLayout;

  @NonNull
  public final TextView termAndPrivacyTv;

  private ViewSubscribeOfferBinding(@NonNull View rootView, @NonNull ImageView bottomLogo,
      @NonNull ImageView btnExit, @NonNull LinearLayout containerLayout, @NonNull TextView desc2Tv,
      @NonNull TextView descTv, @NonNull TextView headerTv, @Nullable LinearLayout introductionTv,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView priceTv,
      @NonNull TextView restorePurchase, @NonNull MaterialButton startYourTrialBtn,
      @NonNull View subscribeOfferLayout, @NonNull TextView termAndPrivacyTv) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.btnExit = btnExit;
    this.containerLayout = containerLayout;
    this.desc2Tv = desc2Tv;
    this.descTv = descTv;
    this.headerTv = headerTv;
    this.introductionTv = introductionTv;
    this.loadingIndicator = loadingIndicator;
    this.priceTv = priceTv;
    this.restorePurchase = restorePurchase;
    this.startYourTrialBtn = startYourTrialBtn;
    this.subscribeOfferLayout = subscribeOfferLayout;
    this.termAndPrivacyTv = termAndPrivacyTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscribeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscribeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below with addView, which throws
    // NullPointerException if attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.view_subscribe_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscribeOfferBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Lookups run in a fixed order and the first absent required view ends the block, so later
    // views are never searched.
    missingId: {
      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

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

      id = R.id.desc2Tv;
      TextView desc2Tv = ViewBindings.findChildViewById(rootView, id);
      if (desc2Tv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.headerTv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.introductionTv;
      // No null check follows, so an absent view leaves the binding valid with a null field. id is
      // overwritten at the next step, so this id never appears in the error message.
      LinearLayout introductionTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.restorePurchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      id = R.id.startYourTrialBtn;
      MaterialButton startYourTrialBtn = ViewBindings.findChildViewById(rootView, id);
      if (startYourTrialBtn == null) {
        break missingId;
      }

      // Assigned directly with no cast, so any View type is accepted as the root.
      View subscribeOfferLayout = rootView;

      id = R.id.termAndPrivacyTv;
      TextView termAndPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (termAndPrivacyTv == null) {
        break missingId;
      }

      // rootView is passed as both the root and subscribeOfferLayout, so the two fields hold the
      // same object.
      return new ViewSubscribeOfferBinding(rootView, bottomLogo, btnExit, containerLayout, desc2Tv,
          descTv, headerTv, introductionTv, loadingIndicator, priceTv, restorePurchase,
          startYourTrialBtn, subscribeOfferLayout, termAndPrivacyTv);
    }
    // For example, if headerTv is present but loadingIndicator is absent, id holds
    // loadingIndicator, skipping the unchecked optional lookup in between.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

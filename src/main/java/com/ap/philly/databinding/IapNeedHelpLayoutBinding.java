/*
 * Gives typed access to twelve child views of R.layout.iap_need_help_layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind checks each id in a fixed
 * order and returns a binding only if all twelve exist with the expected classes; otherwise it
 * throws with the name of the first missing id. The private constructor only stores what bind
 * found, so every public field of a returned binding is a non-null view.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class IapNeedHelpLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it to LinearLayout only after all twelve lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contactUsLayout;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  /**
   * Every id in this layout is already a single word or camel case, so each field name is
   * identical to its id, as with iconlink.
   */
  @NonNull
  public final ImageView iconlink;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final RelativeLayout printSubscriber;

  @NonNull
  public final RelativeLayout restorePurchaseLayout;

  /**
   * Only bind calls this; it stores the root and the twelve children without checks of its own.
   */
  private IapNeedHelpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contactUsLayout, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView iconlink, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3, @NonNull LinearLayout layout4,
      @NonNull RelativeLayout loginLayout, @NonNull RelativeLayout printSubscriber,
      @NonNull RelativeLayout restorePurchaseLayout) {
    this.rootView = rootView;
    this.contactUsLayout = contactUsLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.iconlink = iconlink;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.loginLayout = loginLayout;
    this.printSubscriber = printSubscriber;
    this.restorePurchaseLayout = restorePurchaseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IapNeedHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IapNeedHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately by addView, so
    // attachToParent set to true needs a non-null parent. bind runs after that, so a failed lookup
    // leaves the root already added.
    View root = inflater.inflate(R.layout.iap_need_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a LinearLayout containing all
   * twelve ids below it.
   */
  @NonNull
  public static IapNeedHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and reaches the exception. Only the first failure in this
    // order is reported: with both icon2 and layout3 missing, the message names icon2 and layout3
    // is never looked up.
    missingId: {
      id = R.id.contactUsLayout;
      RelativeLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.icon1;
      // The lookup result is cast to ImageView on assignment, so a different view class under
      // icon1 throws ClassCastException rather than the missing-view error.
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.iconlink;
      ImageView iconlink = ViewBindings.findChildViewById(rootView, id);
      if (iconlink == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.printSubscriber;
      RelativeLayout printSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (printSubscriber == null) {
        break missingId;
      }

      id = R.id.restorePurchaseLayout;
      RelativeLayout restorePurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseLayout == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is always reported before a root of the wrong
      // class.
      return new IapNeedHelpLayoutBinding((LinearLayout) rootView, contactUsLayout, icon1, icon2,
          icon3, iconlink, layout1, layout2, layout3, layout4, loginLayout, printSubscriber,
          restorePurchaseLayout);
    }
    // id still holds the failed lookup, and getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

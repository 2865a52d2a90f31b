/*
 * Binds the contact_us_layout layout, a RelativeLayout holding a column of text entries and two
 * inner linear containers. inflate builds the tree from the resource and hands the root to bind.
 * bind searches for all ten required children in a fixed order and stops at the first one not
 * found. Callers then read each entry through a final public field, for example to attach click
 * handlers, with no further id lookups.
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

/**
 * Every public field is final and non-null once constructed, because the private constructor is
 * only called after all ten lookups succeed.
 */
public final class ContactUsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView articleLimitIssue;

  @NonNull
  public final TextView billingIssue;

  @NonNull
  public final TextView cancelSubscription;

  @NonNull
  public final TextView feedbackForNewsroom;

  /**
   * Found by the id main_content, not a camel-case id, so renaming the layout id changes this
   * lookup.
   */
  @NonNull
  public final LinearLayout mainContent;

  /**
   * Found by the id main_layout; like mainContent it is a container inside the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reportAppIssue;

  @NonNull
  public final TextView reportPaperDelivery;

  @NonNull
  public final TextView somethingElse;

  private ContactUsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView articleLimitIssue, @NonNull TextView billingIssue,
      @NonNull TextView cancelSubscription, @NonNull TextView feedbackForNewsroom,
      @NonNull LinearLayout mainContent, @NonNull LinearLayout mainLayout,
      @NonNull TextView reason, @NonNull TextView reportAppIssue,
      @NonNull TextView reportPaperDelivery, @NonNull TextView somethingElse) {
    this.rootView = rootView;
    this.articleLimitIssue = articleLimitIssue;
    this.billingIssue = billingIssue;
    this.cancelSubscription = cancelSubscription;
    this.feedbackForNewsroom = feedbackForNewsroom;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.reason = reason;
    this.reportAppIssue = reportAppIssue;
    this.reportPaperDelivery = reportPaperDelivery;
    this.somethingElse = somethingElse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, producing a detached tree
    // with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, which keeps the return value the inflated
    // layout. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id left on the view that was missing.
    missingId: {
      // Lookups follow the field order. If both articleLimitIssue and reason are missing, the
      // exception names articleLimitIssue because it is searched first.
      id = R.id.articleLimitIssue;
      TextView articleLimitIssue = ViewBindings.findChildViewById(rootView, id);
      if (articleLimitIssue == null) {
        break missingId;
      }

      id = R.id.billingIssue;
      TextView billingIssue = ViewBindings.findChildViewById(rootView, id);
      if (billingIssue == null) {
        break missingId;
      }

      id = R.id.cancelSubscription;
      TextView cancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cancelSubscription == null) {
        break missingId;
      }

      id = R.id.feedbackForNewsroom;
      TextView feedbackForNewsroom = ViewBindings.findChildViewById(rootView, id);
      if (feedbackForNewsroom == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reportAppIssue;
      TextView reportAppIssue = ViewBindings.findChildViewById(rootView, id);
      if (reportAppIssue == null) {
        break missingId;
      }

      id = R.id.reportPaperDelivery;
      TextView reportPaperDelivery = ViewBindings.findChildViewById(rootView, id);
      if (reportPaperDelivery == null) {
        break missingId;
      }

      id = R.id.somethingElse;
      TextView somethingElse = ViewBindings.findChildViewById(rootView, id);
      if (somethingElse == null) {
        break missingId;
      }

      // Only here is the root cast to RelativeLayout, so a mismatched root type surfaces after all
      // children have been found rather than as a missing-view error.
      return new ContactUsLayoutBinding((RelativeLayout) rootView, articleLimitIssue, billingIssue,
          cancelSubscription, feedbackForNewsroom, mainContent, mainLayout, reason, reportAppIssue,
          reportPaperDelivery, somethingElse);
    }
    // getResourceName gives the full resource name for id, so the message identifies the missing
    // view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

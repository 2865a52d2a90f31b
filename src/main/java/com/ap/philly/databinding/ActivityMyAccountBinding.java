/*
 * Gives typed access to the 21 child views of the activity_my_account layout, with a
 * RelativeLayout as the root. inflate builds the view tree and hands it to bind. bind finds each
 * view by id, in alphabetical order of the field names, and passes them all to the private
 * constructor. No lookup in this file is optional, and none of the views is wrapped in a nested
 * binding. Every field is therefore non-null once construction succeeds. If any view is absent,
 * the caller gets a NullPointerException naming the id of the first one missing, not a partly
 * filled binding.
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

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout accountDetails;

  @NonNull
  public final ImageView annoucementIcon;

  @NonNull
  public final TextView billingIssueFix;

  @NonNull
  public final TextView deleteMyAccount;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View deleteMyAccountLineDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final RelativeLayout exploreGroup;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final RelativeLayout fixBillingIssueGroup;

  @NonNull
  public final LinearLayout getAccessGroup;

  @NonNull
  public final TextView getAccessText;

  @NonNull
  public final LinearLayout layoutManageAccount;

  @NonNull
  public final TextView logOutBtn;

  @NonNull
  public final RelativeLayout loginSignupGroup;

  /**
   * A RelativeLayout in this layout. Code that treats main_content as some other type here would
   * fail at the typed lookup in bind.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView manageMySubscription;

  @NonNull
  public final TextView subscribeStatus;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final LinearLayout subscriptionGroup;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the arguments arrive
   * already checked.
   */
  private ActivityMyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout accountDetails, @NonNull ImageView annoucementIcon,
      @NonNull TextView billingIssueFix, @NonNull TextView deleteMyAccount,
      @NonNull View deleteMyAccountLineDivider, @NonNull TextView description,
      @NonNull TextView email, @NonNull ImageView errorIcon,
      @NonNull RelativeLayout exploreGroup, @NonNull TextView exploreText,
      @NonNull RelativeLayout fixBillingIssueGroup, @NonNull LinearLayout getAccessGroup,
      @NonNull TextView getAccessText, @NonNull LinearLayout layoutManageAccount,
      @NonNull TextView logOutBtn, @NonNull RelativeLayout loginSignupGroup,
      @NonNull RelativeLayout mainContent, @NonNull TextView manageMySubscription,
      @NonNull TextView subscribeStatus, @NonNull TextView subscription,
      @NonNull LinearLayout subscriptionGroup) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.annoucementIcon = annoucementIcon;
    this.billingIssueFix = billingIssueFix;
    this.deleteMyAccount = deleteMyAccount;
    this.deleteMyAccountLineDivider = deleteMyAccountLineDivider;
    this.description = description;
    this.email = email;
    this.errorIcon = errorIcon;
    this.exploreGroup = exploreGroup;
    this.exploreText = exploreText;
    this.fixBillingIssueGroup = fixBillingIssueGroup;
    this.getAccessGroup = getAccessGroup;
    this.getAccessText = getAccessText;
    this.layoutManageAccount = layoutManageAccount;
    this.logOutBtn = logOutBtn;
    this.loginSignupGroup = loginSignupGroup;
    this.mainContent = mainContent;
    this.manageMySubscription = manageMySubscription;
    this.subscribeStatus = subscribeStatus;
    this.subscription = subscription;
    this.subscriptionGroup = subscriptionGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no container layout params. Use the three-argument form to
    // size the root against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the call return the layout root itself, not the parent. The root is
    // attached by hand below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so when the block is left early, id names the
    // view that was not found. Views that appear after a missing one are never looked up.
    missingId: {
      id = R.id.account_details;
      // findChildViewById searches the descendants of rootView. Assigning the result to a typed
      // local casts it, so a view with this id but of another class throws ClassCastException
      // here.
      LinearLayout accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.annoucement_icon;
      ImageView annoucementIcon = ViewBindings.findChildViewById(rootView, id);
      if (annoucementIcon == null) {
        break missingId;
      }

      id = R.id.billing_issue_fix;
      TextView billingIssueFix = ViewBindings.findChildViewById(rootView, id);
      if (billingIssueFix == null) {
        break missingId;
      }

      id = R.id.deleteMyAccount;
      TextView deleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccount == null) {
        break missingId;
      }

      // Required even though it is typed only as View; its absence stops binding like any other.
      id = R.id.deleteMyAccountLineDivider;
      View deleteMyAccountLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccountLineDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.explore_group;
      RelativeLayout exploreGroup = ViewBindings.findChildViewById(rootView, id);
      if (exploreGroup == null) {
        break missingId;
      }

      id = R.id.explore_text;
      TextView exploreText = ViewBindings.findChildViewById(rootView, id);
      if (exploreText == null) {
        break missingId;
      }

      id = R.id.fix_billing_issue_group;
      RelativeLayout fixBillingIssueGroup = ViewBindings.findChildViewById(rootView, id);
      if (fixBillingIssueGroup == null) {
        break missingId;
      }

      id = R.id.get_access_group;
      LinearLayout getAccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (getAccessGroup == null) {
        break missingId;
      }

      id = R.id.get_access_text;
      TextView getAccessText = ViewBindings.findChildViewById(rootView, id);
      if (getAccessText == null) {
        break missingId;
      }

      id = R.id.layoutManageAccount;
      LinearLayout layoutManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageAccount == null) {
        break missingId;
      }

      id = R.id.logOutBtn;
      TextView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.login_signup_group;
      RelativeLayout loginSignupGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginSignupGroup == null) {
        break missingId;
      }

      // The same main_content id is used in other layouts with different view types, and the local
      // type must match this layout.
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.manage_my_subscription;
      TextView manageMySubscription = ViewBindings.findChildViewById(rootView, id);
      if (manageMySubscription == null) {
        break missingId;
      }

      id = R.id.subscribe_status;
      TextView subscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (subscribeStatus == null) {
        break missingId;
      }

      id = R.id.subscription;
      TextView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.subscription_group;
      LinearLayout subscriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionGroup == null) {
        break missingId;
      }

      // The root is cast only after all 21 views are found. A root that is not a RelativeLayout
      // therefore throws ClassCastException at this point, and only if no view is missing.
      return new ActivityMyAccountBinding((RelativeLayout) rootView, accountDetails,
          annoucementIcon, billingIssueFix, deleteMyAccount, deleteMyAccountLineDivider,
          description, email, errorIcon, exploreGroup, exploreText, fixBillingIssueGroup,
          getAccessGroup, getAccessText, layoutManageAccount, logOutBtn, loginSignupGroup,
          mainContent, manageMySubscription, subscribeStatus, subscription, subscriptionGroup);
    }
    // For example, if only the email view is absent, the five lookups before it succeed, id holds
    // R.id.email, and the message ends with the package:id/email form of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

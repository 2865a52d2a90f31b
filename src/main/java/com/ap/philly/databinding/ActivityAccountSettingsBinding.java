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
 * The type Activity account settings binding.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * The Custom action bar.
   */
  @NonNull public final CustomActionBarBinding customActionBar;

  /**
   * The Email tv.
   */
  @NonNull public final TextView emailTv;

  /**
   * The Layout manage account.
   */
  @NonNull public final LinearLayout layoutManageAccount;

  /**
   * The Log out tv.
   */
  @NonNull public final TextView logOutTv;

  /**
   * The Main content.
   */
  @NonNull public final LinearLayout mainContent;

  /**
   * The Main layout.
   */
  @NonNull public final LinearLayout mainLayout;

  private ActivityAccountSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBarBinding customActionBar, @NonNull TextView emailTv,
      @NonNull LinearLayout layoutManageAccount, @NonNull TextView logOutTv,
      @NonNull LinearLayout mainContent, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.customActionBar = customActionBar;
    this.emailTv = emailTv;
    this.layoutManageAccount = layoutManageAccount;
    this.logOutTv = logOutTv;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity account settings binding.
   *
   * @param inflater the inflater
   * @return the activity account settings binding
   */
  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity account settings binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity account settings binding
   */
  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching; the view is added below only when asked, and a null parent with true throws.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity account settings binding.
   *
   * @param rootView the root view
   * @return the activity account settings binding
   */
  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching, so a break reports exactly the
    // first view not found, in the order listed here.
    missingId: {
      id = R.id.customActionBar;
      View customActionBar = ViewBindings.findChildViewById(rootView, id);
      if (customActionBar == null) {
        break missingId;
      }
      // The included action bar layout is bound through its own binding, which may throw its own
      // missing-view error for views inside it.
      CustomActionBarBinding binding_customActionBar = CustomActionBarBinding.bind(customActionBar);

      id = R.id.emailTv;
      TextView emailTv = ViewBindings.findChildViewById(rootView, id);
      if (emailTv == null) {
        break missingId;
      }

      id = R.id.layoutManageAccount;
      LinearLayout layoutManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageAccount == null) {
        break missingId;
      }

      id = R.id.logOutTv;
      TextView logOutTv = ViewBindings.findChildViewById(rootView, id);
      if (logOutTv == null) {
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

      // The root must be a RelativeLayout; any other root type throws ClassCastException here
      // after all lookups succeed.
      return new ActivityAccountSettingsBinding((RelativeLayout) rootView, binding_customActionBar,
          emailTv, layoutManageAccount, logOutTv, mainContent, mainLayout);
    }
    // Reached only by a break, so id holds the missing view's id and its resource name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

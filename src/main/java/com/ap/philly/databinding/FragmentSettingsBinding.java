/*
 * Holds typed references to the views of the R.layout.fragment_settings tree so callers can reach
 * them without repeated lookups. The inflate overloads build that tree and pass its root to bind.
 * bind finds each of 31 child views by id and hands them, with the root, to the private
 * constructor. Because bind is the only caller of that constructor and it stops at the first view
 * it cannot find, every field of a binding it returns holds a non-null view. The binding keeps no
 * state other than these view references.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. bind casts it to RelativeLayout, so a
   * layout whose top element is another class fails with ClassCastException, and only after all
   * child lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the id whose name, with underscores turned into
   * camel case, matches the field; for example about_philadelphia becomes aboutPhiladelphia. The
   * field's declared type is the class bind requires at that id.
   */
  @NonNull
  public final TextView about;

  @NonNull
  public final TextView aboutPhiladelphia;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView accountBillingIssue;

  @NonNull
  public final TextView accountDescription;

  @NonNull
  public final RelativeLayout accountGroup;

  @NonNull
  public final RelativeLayout billingIssueGroup;

  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView clearCache;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView copyright;

  @NonNull
  public final TextView customizeNews;

  @NonNull
  public final TextView darkMode;

  @NonNull
  public final ImageView darkModeCheckbox;

  @NonNull
  public final RelativeLayout darkModeGroup;

  @NonNull
  public final TextView email;

  @NonNull
  public final RelativeLayout exploreGroup;

  @NonNull
  public final TextView exploreText;

  @NonNull
  public final RelativeLayout getAccessGroup;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout layoutManageAccount;

  @NonNull
  public final TextView login;

  /**
   * Like every other field, this view is found among the root's descendants, so it can never be
   * the root itself, even though it has the same LinearLayout type a root could have.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView notification;

  @NonNull
  public final ImageView notificationCheckbox;

  @NonNull
  public final RelativeLayout notificationGroup;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termOfUse;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout versionGroup;

  /**
   * Private, so bind is its only caller. It stores the 32 views it receives (the root plus 31
   * children) without checking them, so the non-null guarantee rests entirely on bind's lookups.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView about,
      @NonNull TextView aboutPhiladelphia, @NonNull TextView account,
      @NonNull ImageView accountBillingIssue, @NonNull TextView accountDescription,
      @NonNull RelativeLayout accountGroup, @NonNull RelativeLayout billingIssueGroup,
      @NonNull TextView bookmark, @NonNull TextView clearCache, @NonNull TextView contactUs,
      @NonNull TextView copyright, @NonNull TextView customizeNews, @NonNull TextView darkMode,
      @NonNull ImageView darkModeCheckbox, @NonNull RelativeLayout darkModeGroup,
      @NonNull TextView email, @NonNull RelativeLayout exploreGroup, @NonNull TextView exploreText,
      @NonNull RelativeLayout getAccessGroup, @NonNull TextView help,
      @NonNull LinearLayout layoutManageAccount, @NonNull TextView login,
      @NonNull LinearLayout mainContent, @NonNull LinearLayout mainLayout,
      @NonNull TextView notification, @NonNull ImageView notificationCheckbox,
      @NonNull RelativeLayout notificationGroup, @NonNull TextView privacyPolicy,
      @NonNull TextView termOfUse, @NonNull TextView version, @NonNull LinearLayout versionGroup) {
    this.rootView = rootView;
    this.about = about;
    this.aboutPhiladelphia = aboutPhiladelphia;
    this.account = account;
    this.accountBillingIssue = accountBillingIssue;
    this.accountDescription = accountDescription;
    this.accountGroup = accountGroup;
    this.billingIssueGroup = billingIssueGroup;
    this.bookmark = bookmark;
    this.clearCache = clearCache;
    this.contactUs = contactUs;
    this.copyright = copyright;
    this.customizeNews = customizeNews;
    this.darkMode = darkMode;
    this.darkModeCheckbox = darkModeCheckbox;
    this.darkModeGroup = darkModeGroup;
    this.email = email;
    this.exploreGroup = exploreGroup;
    this.exploreText = exploreText;
    this.getAccessGroup = getAccessGroup;
    this.help = help;
    this.layoutManageAccount = layoutManageAccount;
    this.login = login;
    this.mainContent = mainContent;
    this.mainLayout = mainLayout;
    this.notification = notification;
    this.notificationCheckbox = notificationCheckbox;
    this.notificationGroup = notificationGroup;
    this.privacyPolicy = privacyPolicy;
    this.termOfUse = termOfUse;
    this.version = version;
    this.versionGroup = versionGroup;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout and returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater ignores the root's layout_ attributes and the root gets no
   * parent-built layout parameters; use the three-argument form when those matter.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so the root's layout
    // parameters are built from it. Attachment, when requested, is done next with addView, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown while the
    // root is already a child of the parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding all 31 ids among its descendants, not
   * only one made by inflate. It either returns a fully filled binding or throws; it never returns
   * a partial one.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Always set to the id of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // A break skips the return and falls through to the exception; a binding is returned only when
    // every lookup succeeds. When several views are missing, only the first in this order is
    // reported: with both bookmark and help absent, the message names bookmark.
    missingId: {
      id = R.id.about;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. Its result is cast to the declared type on
      // assignment, so a view of the wrong class under this id throws ClassCastException rather
      // than breaking out.
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.about_philadelphia;
      TextView aboutPhiladelphia = ViewBindings.findChildViewById(rootView, id);
      if (aboutPhiladelphia == null) {
        break missingId;
      }

      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.account_billing_issue;
      ImageView accountBillingIssue = ViewBindings.findChildViewById(rootView, id);
      if (accountBillingIssue == null) {
        break missingId;
      }

      id = R.id.account_description;
      TextView accountDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountDescription == null) {
        break missingId;
      }

      id = R.id.account_group;
      RelativeLayout accountGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountGroup == null) {
        break missingId;
      }

      id = R.id.billing_issue_group;
      RelativeLayout billingIssueGroup = ViewBindings.findChildViewById(rootView, id);
      if (billingIssueGroup == null) {
        break missingId;
      }

      id = R.id.bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      TextView clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      // This id is already camel case, so the field name matches it unchanged; layoutManageAccount
      // below is the same.
      id = R.id.contactUs;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.customize_news;
      TextView customizeNews = ViewBindings.findChildViewById(rootView, id);
      if (customizeNews == null) {
        break missingId;
      }

      id = R.id.dark_mode;
      TextView darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.dark_mode_checkbox;
      ImageView darkModeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCheckbox == null) {
        break missingId;
      }

      id = R.id.dark_mode_group;
      RelativeLayout darkModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkModeGroup == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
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

      id = R.id.get_access_group;
      RelativeLayout getAccessGroup = ViewBindings.findChildViewById(rootView, id);
      if (getAccessGroup == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.layoutManageAccount;
      LinearLayout layoutManageAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageAccount == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.notification;
      TextView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_checkbox;
      ImageView notificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCheckbox == null) {
        break missingId;
      }

      id = R.id.notification_group;
      RelativeLayout notificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (notificationGroup == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.term_of_use;
      TextView termOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termOfUse == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.version_group;
      LinearLayout versionGroup = ViewBindings.findChildViewById(rootView, id);
      if (versionGroup == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a missing child is
      // reported before a root of the wrong class would be.
      return new FragmentSettingsBinding((RelativeLayout) rootView, about, aboutPhiladelphia,
          account, accountBillingIssue, accountDescription, accountGroup, billingIssueGroup,
          bookmark, clearCache, contactUs, copyright, customizeNews, darkMode, darkModeCheckbox,
          darkModeGroup, email, exploreGroup, exploreText, getAccessGroup, help, layoutManageAccount,
          login, mainContent, mainLayout, notification, notificationCheckbox, notificationGroup,
          privacyPolicy, termOfUse, version, versionGroup);
    }
    // getResourceName returns the full package:type/entry name, so a missing about view gives a
    // message ending in id/about.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull contract on bind and on every field instead of returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the category feed layout: inflate creates the view tree and bind looks
 * up each required child view by ID and keeps it in a final field. Calls flow one way, from either
 * inflate overload through bind to the private constructor, and nothing is shared between
 * instances. bind checks the views in a fixed order and stops at the first one it cannot find,
 * reporting that view's resource name in a NullPointerException. The root view is used twice, as
 * the root and as categoryContent, so both fields point at the same CoordinatorLayout.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * The type Activity cat feed binding.
 */
public final class ActivityCatFeedBinding implements ViewBinding {
  /**
   * Same object as categoryContent; bind passes the cast root for both.
   */
  @NonNull private final CoordinatorLayout rootView;

  /**
   * The Category appbar.
   */
  @NonNull public final AppBarLayout categoryAppbar;

  /**
   * The Category content.
   */
  @NonNull public final CoordinatorLayout categoryContent;

  /**
   * The Category framelayout.
   */
  @NonNull public final FrameLayout categoryFramelayout;

  /**
   * The Category title.
   */
  @NonNull public final TextView categoryTitle;

  /**
   * The Category toolbar.
   */
  @NonNull public final Toolbar categoryToolbar;

  /**
   * The Custom dialog.
   */
  @NonNull public final CoordinatorLayout customDialog;

  /**
   * The Follow button.
   */
  @NonNull public final MaterialButton followButton;

  /**
   * The Follow status group.
   */
  @NonNull public final RelativeLayout followStatusGroup;

  /**
   * The Follow status icon.
   */
  @NonNull public final ImageView followStatusIcon;

  /**
   * The Following group.
   */
  @NonNull public final RelativeLayout followingGroup;

  /**
   * The Following text.
   */
  @NonNull public final TextView followingText;

  private ActivityCatFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout categoryAppbar, @NonNull CoordinatorLayout categoryContent,
      @NonNull FrameLayout categoryFramelayout, @NonNull TextView categoryTitle,
      @NonNull Toolbar categoryToolbar, @NonNull CoordinatorLayout customDialog,
      @NonNull MaterialButton followButton, @NonNull RelativeLayout followStatusGroup,
      @NonNull ImageView followStatusIcon, @NonNull RelativeLayout followingGroup,
      @NonNull TextView followingText) {
    this.rootView = rootView;
    this.categoryAppbar = categoryAppbar;
    this.categoryContent = categoryContent;
    this.categoryFramelayout = categoryFramelayout;
    this.categoryTitle = categoryTitle;
    this.categoryToolbar = categoryToolbar;
    this.customDialog = customDialog;
    this.followButton = followButton;
    this.followStatusGroup = followStatusGroup;
    this.followStatusIcon = followStatusIcon;
    this.followingGroup = followingGroup;
    this.followingText = followingText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity cat feed binding.
   *
   * @param inflater the inflater
   * @return the activity cat feed binding
   */
  @NonNull
  public static ActivityCatFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the new tree is returned on its own, and no parent
    // layout params are applied to its root.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity cat feed binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity cat feed binding
   */
  @NonNull
  public static ActivityCatFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here even when attaching is wanted, so the parent only supplies
    // layout params; the attach happens by hand below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_cat_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity cat feed binding.
   *
   * @param rootView the root view
   * @return the activity cat feed binding
   */
  @NonNull
  public static ActivityCatFeedBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.category_appbar;
      AppBarLayout categoryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryAppbar == null) {
        break missingId;
      }

      // No lookup happens here; the root itself serves as the category content, and the cast
      // throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout categoryContent = (CoordinatorLayout) rootView;

      id = R.id.category_framelayout;
      FrameLayout categoryFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryFramelayout == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.category_toolbar;
      Toolbar categoryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryToolbar == null) {
        break missingId;
      }

      // Unlike categoryContent, this CoordinatorLayout is a separate child found by ID, not the
      // root.
      id = R.id.customDialog;
      CoordinatorLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }

      id = R.id.follow_button;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_status_group;
      RelativeLayout followStatusGroup = ViewBindings.findChildViewById(rootView, id);
      if (followStatusGroup == null) {
        break missingId;
      }

      id = R.id.follow_status_icon;
      ImageView followStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (followStatusIcon == null) {
        break missingId;
      }

      id = R.id.following_group;
      RelativeLayout followingGroup = ViewBindings.findChildViewById(rootView, id);
      if (followingGroup == null) {
        break missingId;
      }

      id = R.id.following_text;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views.
      return new ActivityCatFeedBinding((CoordinatorLayout) rootView, categoryAppbar,
          categoryContent, categoryFramelayout, categoryTitle, categoryToolbar, customDialog,
          followButton, followStatusGroup, followStatusIcon, followingGroup, followingText);
    }
    // If follow_button is the first missing view, id still equals R.id.follow_button, and
    // getResourceName turns it into the full "package:id/follow_button" name that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_feedback_form layout: a CoordinatorLayout root holding an app bar, a toolbar
 * border view and an included layout exposed through ContactUsLayoutBinding. The inflate methods
 * create the tree and pass its root to bind. bind finds the three views below the root in order
 * and throws on the first one that is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFeedbackFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nested binding, created by passing the view found under contact_us_layout to
   * ContactUsLayoutBinding.bind, and only after that view is confirmed present.
   */
  @NonNull
  public final ContactUsLayoutBinding contactUsLayout;

  @NonNull
  public final View toolbarBorder;

  private ActivityFeedbackFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ContactUsLayoutBinding contactUsLayout,
      @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.contactUsLayout = contactUsLayout;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attachment is done separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackFormBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contact_us_layout;
      View contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }
      ContactUsLayoutBinding binding_contactUsLayout = ContactUsLayoutBinding.bind(contactUsLayout);

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityFeedbackFormBinding((CoordinatorLayout) rootView, appbar,
          binding_contactUsLayout, toolbarBorder);
    }
    // For example, a layout with appbar and contact_us_layout but no toolbar_border arrives here
    // with id equal to R.id.toolbar_border, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

/**
 * The type Activity debug mode binding.
 */
public final class ActivityDebugModeBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * The Category title.
   */
  @NonNull public final TextView categoryTitle;

  /**
   * The Debug mode layout.
   */
  @NonNull public final ActivityDebugModeLayoutBinding debugModeLayout;

  /**
   * The Debug mode toolbar.
   */
  @NonNull public final Toolbar debugModeToolbar;

  /**
   * The Toolbar border.
   */
  @NonNull public final View toolbarBorder;

  private ActivityDebugModeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView categoryTitle, @NonNull ActivityDebugModeLayoutBinding debugModeLayout,
      @NonNull Toolbar debugModeToolbar, @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.debugModeLayout = debugModeLayout;
    this.debugModeToolbar = debugModeToolbar;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity debug mode binding.
   *
   * @param inflater the inflater
   * @return the activity debug mode binding
   */
  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity debug mode binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity debug mode binding
   */
  @NonNull
  public static ActivityDebugModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by hand only when attachToParent is true; true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.activity_debug_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity debug mode binding.
   *
   * @param rootView the root view
   * @return the activity debug mode binding
   */
  @NonNull
  public static ActivityDebugModeBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so the error reports the first missing view in this order.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.debugModeLayout;
      View debugModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugModeLayout == null) {
        break missingId;
      }
      // The nested layout is bound as soon as it is found, so a view missing inside it throws from
      // that binding before the toolbar and border are checked.
      ActivityDebugModeLayoutBinding binding_debugModeLayout =
          ActivityDebugModeLayoutBinding.bind(debugModeLayout);

      id = R.id.debug_mode_toolbar;
      Toolbar debugModeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (debugModeToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; other root types throw ClassCastException here.
      return new ActivityDebugModeBinding((CoordinatorLayout) rootView, categoryTitle,
          binding_debugModeLayout, debugModeToolbar, toolbarBorder);
    }
    // Only reached via a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for the crosswords screen layout, with a toolbar, a web view and a
 * progress bar. inflate creates the view tree without attaching it to the inflater's parent,
 * optionally adds it by hand, and then hands it to bind. bind searches the tree for eight required
 * child views in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that view's resource name. Only when all are found does it build the
 * holder, whose fields never change afterwards.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.Global.SmoothProgressBar;
import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The type Activity crosswords binding.
 */
public final class ActivityCrosswordsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; unlike the other fields, it is not looked up by ID but
   * cast from the view given to bind.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * The App bar layout.
   */
  @NonNull public final AppBarLayout appBarLayout;

  /**
   * The Detail coordlayout.
   */
  @NonNull public final CoordinatorLayout detailCoordlayout;

  /**
   * The Detail toolbar.
   */
  @NonNull public final Toolbar detailToolbar;

  /**
   * The Pb processing.
   */
  @NonNull public final SmoothProgressBar pbProcessing;

  /**
   * The Subscribe toolbar.
   */
  @NonNull public final TextView subscribeToolbar;

  /**
   * The Title.
   */
  @NonNull public final TextView title;

  /**
   * The Toolbar border.
   */
  @NonNull public final View toolbarBorder;

  /**
   * The Webview.
   */
  @NonNull public final WebView webview;

  /**
   * Private, so the only path to an instance is bind, which guarantees every argument is non-null.
   */
  private ActivityCrosswordsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout detailCoordlayout,
      @NonNull Toolbar detailToolbar, @NonNull SmoothProgressBar pbProcessing,
      @NonNull TextView subscribeToolbar, @NonNull TextView title, @NonNull View toolbarBorder,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailCoordlayout = detailCoordlayout;
    this.detailToolbar = detailToolbar;
    this.pbProcessing = pbProcessing;
    this.subscribeToolbar = subscribeToolbar;
    this.title = title;
    this.toolbarBorder = toolbarBorder;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity crosswords binding.
   *
   * @param inflater the inflater
   * @return the activity crosswords binding
   */
  @NonNull
  public static ActivityCrosswordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the tree is built detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity crosswords binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity crosswords binding
   */
  @NonNull
  public static ActivityCrosswordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below so that bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_crosswords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity crosswords binding.
   *
   * @param rootView the root view
   * @return the activity crosswords binding
   */
  @NonNull
  public static ActivityCrosswordsBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the error path can name whichever view was missing.
    int id;
    // Each failed lookup breaks out of this block to the error path, so views after the missing
    // one are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.detail_coordlayout;
      CoordinatorLayout detailCoordlayout = ViewBindings.findChildViewById(rootView, id);
      if (detailCoordlayout == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      // The found view is cast to the app's SmoothProgressBar type; a view of another class with
      // this ID would throw ClassCastException.
      id = R.id.pbProcessing;
      SmoothProgressBar pbProcessing = ViewBindings.findChildViewById(rootView, id);
      if (pbProcessing == null) {
        break missingId;
      }

      id = R.id.subscribeToolbar;
      TextView subscribeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Typed as a plain View, so any widget with this ID is accepted.
      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // All eight lookups succeeded; the root is cast to RelativeLayout, which throws
      // ClassCastException if the layout root has another type.
      return new ActivityCrosswordsBinding((RelativeLayout) rootView, appBarLayout,
          detailCoordlayout, detailToolbar, pbProcessing, subscribeToolbar, title, toolbarBorder,
          webview);
    }
    // For example, if webview is the only missing view, id is R.id.webview, and the exception
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

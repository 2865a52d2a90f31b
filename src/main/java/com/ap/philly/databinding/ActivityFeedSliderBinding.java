/*
 * Wraps the inflated activity_feed_slider layout and holds direct references to fourteen views
 * under its RelativeLayout root. Two of those references, leftEdgeSwipeLayout and textTool, are
 * bindings for included layouts rather than plain views. Both inflate methods end in bind, which
 * looks up every required view by id beneath the root. It then either returns a fully populated
 * instance or throws. The fields are final and set once in the private constructor, so they keep
 * pointing at the same views for the life of the binding.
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

public final class ActivityFeedSliderBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out only through getRoot. bind casts it to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adaptiveAdsLayout;

  @NonNull
  public final RelativeLayout adaptiveAdsView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView collapseAds;

  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final CoordinatorLayout detailCoordlayout;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final FrameLayout detailsContent;

  /**
   * This is a binding for an included layout, not a plain view. bind builds it by passing the view
   * found under left_edge_swipe_layout to that binding's own bind.
   */
  @NonNull
  public final LeftEdgeSwipeLayoutBinding leftEdgeSwipeLayout;

  @NonNull
  public final TextView subscribeToolbar;

  /**
   * A nested binding like leftEdgeSwipeLayout, built from the view found under text_tool.
   */
  @NonNull
  public final TextToolBinding textTool;

  @NonNull
  public final RelativeLayout textToolLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View toolbarBorder;

  /**
   * Private, so bind is the only way to get an instance. bind passes each argument only after
   * checking it is non-null, which is what the NonNull annotations rely on.
   */
  private ActivityFeedSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adaptiveAdsLayout, @NonNull RelativeLayout adaptiveAdsView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView collapseAds,
      @NonNull CoordinatorLayout customDialog, @NonNull CoordinatorLayout detailCoordlayout,
      @NonNull Toolbar detailToolbar, @NonNull FrameLayout detailsContent,
      @NonNull LeftEdgeSwipeLayoutBinding leftEdgeSwipeLayout,
      @NonNull TextView subscribeToolbar, @NonNull TextToolBinding textTool,
      @NonNull RelativeLayout textToolLayout, @NonNull TextView title,
      @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.adaptiveAdsLayout = adaptiveAdsLayout;
    this.adaptiveAdsView = adaptiveAdsView;
    this.appBarLayout = appBarLayout;
    this.collapseAds = collapseAds;
    this.customDialog = customDialog;
    this.detailCoordlayout = detailCoordlayout;
    this.detailToolbar = detailToolbar;
    this.detailsContent = detailsContent;
    this.leftEdgeSwipeLayout = leftEdgeSwipeLayout;
    this.subscribeToolbar = subscribeToolbar;
    this.textTool = textTool;
    this.textToolLayout = textToolLayout;
    this.title = title;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the root comes back detached and without layout
   * params from a parent.
   */
  @NonNull
  public static ActivityFeedSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns this layout's own root,
    // which bind needs. The parent is still passed so the root gets layout params generated by it.
    View root = inflater.inflate(R.layout.activity_feed_slider, parent, false);
    // Attaching happens here through addView, which needs a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated root. Ids are checked in the order shown, and the
   * first one not found stops the search, so no partly filled binding is ever returned.
   */
  @NonNull
  public static ActivityFeedSliderBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.adaptiveAdsLayout;
      // findChildViewById searches the root's descendants, not the root itself. A null result
      // means no view below the root has this id.
      RelativeLayout adaptiveAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveAdsLayout == null) {
        break missingId;
      }

      id = R.id.adaptiveAdsView;
      RelativeLayout adaptiveAdsView = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveAdsView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapseAds;
      ImageView collapseAds = ViewBindings.findChildViewById(rootView, id);
      if (collapseAds == null) {
        break missingId;
      }

      id = R.id.customDialog;
      CoordinatorLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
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

      id = R.id.details_content;
      FrameLayout detailsContent = ViewBindings.findChildViewById(rootView, id);
      if (detailsContent == null) {
        break missingId;
      }

      id = R.id.left_edge_swipe_layout;
      View leftEdgeSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftEdgeSwipeLayout == null) {
        break missingId;
      }
      // The included layout is bound only after its root is confirmed non-null, so the nested bind
      // never receives null.
      LeftEdgeSwipeLayoutBinding binding_leftEdgeSwipeLayout = LeftEdgeSwipeLayoutBinding.bind(leftEdgeSwipeLayout);

      id = R.id.subscribeToolbar;
      TextView subscribeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToolbar == null) {
        break missingId;
      }

      id = R.id.text_tool;
      View textTool = ViewBindings.findChildViewById(rootView, id);
      if (textTool == null) {
        break missingId;
      }
      TextToolBinding binding_textTool = TextToolBinding.bind(textTool);

      id = R.id.text_tool_layout;
      RelativeLayout textToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (textToolLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups have succeeded.
      return new ActivityFeedSliderBinding((RelativeLayout) rootView, adaptiveAdsLayout,
          adaptiveAdsView, appBarLayout, collapseAds, customDialog, detailCoordlayout,
          detailToolbar, detailsContent, binding_leftEdgeSwipeLayout, subscribeToolbar,
          binding_textTool, textToolLayout, title, toolbarBorder);
    }
    // At this point id still holds the resource id of the failed lookup, and getResourceName turns
    // it into a name of the form package:id/entry. For example, if every view up to
    // details_content is found but left_edge_swipe_layout is not, the message ends in
    // id/left_edge_swipe_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

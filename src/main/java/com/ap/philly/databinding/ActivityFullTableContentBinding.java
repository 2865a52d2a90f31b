/*
 * Binds activity_full_table_content, exposing an app bar, a toolbar, a toolbar border, a content
 * layout and a WebView found under a RelativeLayout root. inflate builds the view tree and calls
 * bind. bind finds each view by id and throws, naming the first one missing. The container field
 * is not looked up: it is the root itself.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFullTableContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarBorder;

  @NonNull
  public final WebView webview;

  private ActivityFullTableContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout container,
      @NonNull RelativeLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull View toolbarBorder, @NonNull WebView webview) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.toolbarBorder = toolbarBorder;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullTableContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullTableContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's own root because attachToParent is false here. Any attaching is done
    // by addView just below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_table_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullTableContentBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Taken straight from the root because findChildViewById only searches below the root. This
      // step sets no id, so a later failure still reports that later lookup's id.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.contentLayout;
      // The contentLayout field is a separate descendant RelativeLayout, distinct from container.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      // rootView goes in twice, as the private root and as container, so getRoot() and container
      // return the same RelativeLayout.
      return new ActivityFullTableContentBinding((RelativeLayout) rootView, appbar, container,
          contentLayout, toolbar, toolbarBorder, webview);
    }
    // For example, with every view present except webview, the loop ends at its lookup and the
    // message names webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the demo_sports_widgets layout: a NestedScrollView root containing a
 * loading indicator, a title and two RecyclerViews, one for game status and one for scoreboards.
 * Inflation produces a detached root, optionally adds it to a parent, and passes it to bind. bind
 * looks up the four children in order and returns the binding only when all four are present. The
 * root is exposed both through getRoot and through the container field, and both refer to one
 * object.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class DemoSportsWidgetsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView rvGameStatus;

  @NonNull
  public final RecyclerView rvScoreboards;

  @NonNull
  public final TextView widgetTitle;

  private DemoSportsWidgetsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView container, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView rvGameStatus, @NonNull RecyclerView rvScoreboards,
      @NonNull TextView widgetTitle) {
    this.rootView = rootView;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
    this.rvGameStatus = rvGameStatus;
    this.rvScoreboards = rvScoreboards;
    this.widgetTitle = widgetTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoSportsWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoSportsWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated NestedScrollView, not the parent, is what
    // reaches bind and its cast.
    View root = inflater.inflate(R.layout.demo_sports_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoSportsWidgetsBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself serves as container. Because this cast comes before the lookups, a wrong
      // root type throws ClassCastException instead of the missing-view error.
      NestedScrollView container = (NestedScrollView) rootView;

      // Lookups run in the order loadingIndicator, rvGameStatus, rvScoreboards, widgetTitle, and
      // only the first absent id is reported; with rvGameStatus and widgetTitle both missing, the
      // message names rvGameStatus.
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.rvGameStatus;
      RecyclerView rvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvGameStatus == null) {
        break missingId;
      }

      id = R.id.rvScoreboards;
      RecyclerView rvScoreboards = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreboards == null) {
        break missingId;
      }

      id = R.id.widgetTitle;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      return new DemoSportsWidgetsBinding((NestedScrollView) rootView, container, loadingIndicator,
          rvGameStatus, rvScoreboards, widgetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

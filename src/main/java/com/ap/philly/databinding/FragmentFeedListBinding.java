/*
 * Binds the feed list layout, whose root is a CustomSwipeToRefreshLayout, and exposes that root
 * under two names. inflate inflates fragment_feed_list and defers to bind, which does no child
 * lookups and only checks for null before casting.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;
import com.ap.philly.Views.CustomSwipeToRefreshLayout;

public final class FragmentFeedListBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeToRefreshLayout rootView;

  /**
   * Refers to the same view as rootView, because bind passes one cast root for both.
   */
  @NonNull
  public final CustomSwipeToRefreshLayout swiperefresh;

  private FragmentFeedListBinding(@NonNull CustomSwipeToRefreshLayout rootView,
      @NonNull CustomSwipeToRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public CustomSwipeToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedListBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with message rootView; a root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CustomSwipeToRefreshLayout swiperefresh = (CustomSwipeToRefreshLayout) rootView;

    return new FragmentFeedListBinding((CustomSwipeToRefreshLayout) rootView, swiperefresh);
  }
}

/*
 * Binds the left-edge swipe layout, whose only exposed view is the RelativeLayout root itself, so
 * no child lookup by id takes place and no missing-view error can arise.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

public final class LeftEdgeSwipeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout leftSwipeContainer;

  private LeftEdgeSwipeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout leftSwipeContainer) {
    this.rootView = rootView;
    this.leftSwipeContainer = leftSwipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftEdgeSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftEdgeSwipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_edge_swipe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftEdgeSwipeLayoutBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but this explicit check still turns a null argument
    // into a NullPointerException with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // leftSwipeContainer and rootView end up as the same object. The cast throws
    // ClassCastException if the inflated root is not a RelativeLayout.
    RelativeLayout leftSwipeContainer = (RelativeLayout) rootView;

    return new LeftEdgeSwipeLayoutBinding((RelativeLayout) rootView, leftSwipeContainer);
  }
}

/*
 * Wraps the view_more_stories_header_card layout, which exposes no child views, so the binding
 * carries only its RelativeLayout root.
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

public final class ViewMoreStoriesHeaderCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewMoreStoriesHeaderCardBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreStoriesHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreStoriesHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflated root is returned. When attachToParent is true, the root
    // is added to parent by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_more_stories_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreStoriesHeaderCardBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the cast below,
    // which throws ClassCastException for a root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMoreStoriesHeaderCardBinding((RelativeLayout) rootView);
  }
}

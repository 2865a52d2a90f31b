/*
 * Wraps the view_child_category layout, a FrameLayout root with one TextView, tv_category,
 * exposing both as fields. Instances come from inflate, which inflates and optionally attaches the
 * layout before calling bind, or from bind on an existing root.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewChildCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * childContainer and rootView hold the same FrameLayout; only childContainer is public, and
   * rootView is reached through getRoot.
   */
  @NonNull
  public final FrameLayout childContainer;

  @NonNull
  public final TextView tvCategory;

  private ViewChildCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout childContainer, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored through addView below instead of here, so the view returned and
    // bound is the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_child_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildCategoryBinding bind(@NonNull View rootView) {
    FrameLayout childContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      // tv_category is the only required child; if it is not found, id keeps its value and the
      // code after the block throws with its resource name.
      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ViewChildCategoryBinding((FrameLayout) rootView, childContainer, tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

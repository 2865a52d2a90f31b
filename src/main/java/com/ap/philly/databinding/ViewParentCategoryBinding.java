/*
 * Binds the view_parent_category layout to typed references for its arrow icon and category label,
 * and its FrameLayout root also serves as container. Both inflate overloads end in bind, which
 * looks up each required child by id and throws with the missing id's resource name if any is
 * absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewParentCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivArrowExpand;

  @NonNull
  public final TextView tvCategory;

  private ViewParentCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivArrowExpand,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.container = container;
    this.ivArrowExpand = ivArrowExpand;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewParentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewParentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_parent_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewParentCategoryBinding bind(@NonNull View rootView) {
    // The root needs no lookup because container and rootView are the same FrameLayout, and the
    // cast throws ClassCastException for any other root type.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // Each lookup first stores its id in id, so breaking out of this block leaves id holding the
    // first child that was not found. For example, if tv_category is absent, the arrow lookup
    // succeeds, id becomes R.id.tv_category and the message names that id.
    missingId: {
      id = R.id.iv_arrow_expand;
      ImageView ivArrowExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowExpand == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ViewParentCategoryBinding((FrameLayout) rootView, container, ivArrowExpand,
          tvCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

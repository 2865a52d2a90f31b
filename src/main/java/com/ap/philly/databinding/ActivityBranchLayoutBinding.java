package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

/**
 * The type Activity branch layout binding.
 */
public final class ActivityBranchLayoutBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  /**
   * The Main content.
   */
  @NonNull public final CoordinatorLayout mainContent;

  private ActivityBranchLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity branch layout binding.
   *
   * @param inflater the inflater
   * @return the activity branch layout binding
   */
  @NonNull
  public static ActivityBranchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity branch layout binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity branch layout binding
   */
  @NonNull
  public static ActivityBranchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so addView below is the single attach step; attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_branch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity branch layout binding.
   *
   * @param rootView the root view
   * @return the activity branch layout binding
   */
  @NonNull
  public static ActivityBranchLayoutBinding bind(@NonNull View rootView) {
    // Guards against a null root at run time despite the annotation, giving a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself mainContent, so getRoot and mainContent return the same
    // CoordinatorLayout.
    CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

    return new ActivityBranchLayoutBinding((CoordinatorLayout) rootView, mainContent);
  }
}

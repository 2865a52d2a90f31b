package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

/**
 * The type Activity debug mode layout binding.
 */
public final class ActivityDebugModeLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The Linear layout.
   */
  @NonNull public final LinearLayout linearLayout;

  /**
   * The Switch debug mode.
   */
  @NonNull public final SwitchCompat switchDebugMode;

  private ActivityDebugModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull SwitchCompat switchDebugMode) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.switchDebugMode = switchDebugMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity debug mode layout binding.
   *
   * @param inflater the inflater
   * @return the activity debug mode layout binding
   */
  @NonNull
  public static ActivityDebugModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity debug mode layout binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the activity debug mode layout binding
   */
  @NonNull
  public static ActivityDebugModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached only on request; a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.activity_debug_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity debug mode layout binding.
   *
   * @param rootView the root view
   * @return the activity debug mode layout binding
   */
  @NonNull
  public static ActivityDebugModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Both children are looked up in order with id set first, so the message names whichever is
    // missing first.
    missingId: {
      id = R.id.linearLayout;
      // linearLayout is a child found by id, not the root, even though both are LinearLayouts.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.switchDebugMode;
      SwitchCompat switchDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDebugMode == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; this cast throws otherwise.
      return new ActivityDebugModeLayoutBinding((LinearLayout) rootView, linearLayout,
          switchDebugMode);
    }
    // Reached only by a break, with id holding the resource id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

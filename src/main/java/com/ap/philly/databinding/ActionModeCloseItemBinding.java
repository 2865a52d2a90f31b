package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

/**
 * The type Action mode close item binding.
 */
public final class ActionModeCloseItemBinding implements ViewBinding {
  @NonNull private final ImageView rootView;

  /**
   * The Action mode close button.
   */
  @NonNull public final ImageView actionModeCloseButton;

  private ActionModeCloseItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView actionModeCloseButton) {
    this.rootView = rootView;
    this.actionModeCloseButton = actionModeCloseButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflate action mode close item binding.
   *
   * @param inflater the inflater
   * @return the action mode close item binding
   */
  @NonNull
  public static ActionModeCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate action mode close item binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the action mode close item binding
   */
  @NonNull
  public static ActionModeCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, then adds the root by hand, so a null parent is accepted
    // only when attachToParent is false; passing true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.action_mode_close_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind action mode close item binding.
   *
   * @param rootView the root view
   * @return the action mode close item binding
   */
  @NonNull
  public static ActionModeCloseItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check makes a null root fail here
    // with a named message instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is itself the close button, so both fields refer to the same ImageView; a
    // root of another type fails with ClassCastException.
    ImageView actionModeCloseButton = (ImageView) rootView;

    return new ActionModeCloseItemBinding((ImageView) rootView, actionModeCloseButton);
  }
}

/*
 * Binds the custom_action_bar layout: a close icon, an OK text, a title and a border line inside a
 * RelativeLayout root. inflate creates the tree and calls bind. bind finds each required child by
 * id, reuses the root itself as the container field, and either constructs the binding or throws
 * naming the first view not found.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class CustomActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionBarBtnClose;

  @NonNull
  public final TextView actionBarBtnOK;

  /**
   * Refers to the same object as the private root, so changes made through it affect the whole
   * bar.
   */
  @NonNull
  public final RelativeLayout actionBarContainer;

  @NonNull
  public final TextView actionBarTitle;

  /**
   * A plain View; only its presence is required, not any widget type.
   */
  @NonNull
  public final View toolbarBorder;

  private CustomActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionBarBtnClose, @NonNull TextView actionBarBtnOK,
      @NonNull RelativeLayout actionBarContainer, @NonNull TextView actionBarTitle,
      @NonNull View toolbarBorder) {
    this.rootView = rootView;
    this.actionBarBtnClose = actionBarBtnClose;
    this.actionBarBtnOK = actionBarBtnOK;
    this.actionBarContainer = actionBarContainer;
    this.actionBarTitle = actionBarTitle;
    this.toolbarBorder = toolbarBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, with parent used only for layout params.
    // Attaching happens afterward and then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view's id.
    missingId: {
      id = R.id.actionBarBtnClose;
      ImageView actionBarBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnClose == null) {
        break missingId;
      }

      id = R.id.actionBarBtnOK;
      TextView actionBarBtnOK = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnOK == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than searched for and leaves id
      // unchanged. A non-RelativeLayout root throws ClassCastException here, after the first two
      // lookups succeed.
      RelativeLayout actionBarContainer = (RelativeLayout) rootView;

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      // rootView and actionBarContainer are passed the same object, so getRoot() and
      // actionBarContainer are identical.
      return new CustomActionBarBinding((RelativeLayout) rootView, actionBarBtnClose,
          actionBarBtnOK, actionBarContainer, actionBarTitle, toolbarBorder);
    }
    // Only reached through a break, so id is always one of the four searched ids, never the
    // container's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

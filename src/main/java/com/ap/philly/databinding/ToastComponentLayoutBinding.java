/*
 * Binds a toast-style layout: a LinearLayout root, exposed also as layoutContainer, with btnNo,
 * btnOK, an icon and a message. inflate makes the root detached, adds it to parent on request and
 * binds it. bind looks up btnNo, btnOK and icon, casts the root, then looks up message. It builds
 * the binding only when every step succeeds, and a missing id throws NullPointerException with
 * that id's name.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ToastComponentLayoutBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView btnNo;

  public final TextView btnOK;

  public final ImageView icon;

  public final LinearLayout layoutContainer;

  public final TextView message;

  private ToastComponentLayoutBinding(LinearLayout rootView, TextView btnNo, TextView btnOK,
      ImageView icon, LinearLayout layoutContainer, TextView message) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnOK = btnOK;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
    this.message = message;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_component_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container is the root view, cast in place between the icon and message lookups, so a
      // wrong root type is only detected after btnNo, btnOK and icon are found.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ToastComponentLayoutBinding((LinearLayout) rootView, btnNo, btnOK, icon,
          layoutContainer, message);
    }
    // id still holds the last assigned value when a break lands here; for a missing icon it is
    // R.id.icon, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

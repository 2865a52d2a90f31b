/*
 * Holds typed references to the views of the view_bottom_login_group layout, whose root is a
 * CardView carrying two MaterialButtons and two TextViews. Callers either call inflate, which
 * inflates the layout and hands the result to bind, or call bind on a view already inflated from
 * that layout. bind looks up each child id in a fixed order and throws NullPointerException naming
 * the first id it cannot find, so a binding it returns has every field set.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class ViewBottomLoginGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, cast to CardView; it is the public handle to the root while rootView
   * stays private behind getRoot.
   */
  @NonNull
  public final CardView bottomGroupLogin;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSignup;

  @NonNull
  public final TextView tvBottomMessage;

  @NonNull
  public final TextView tvNotNow;

  private ViewBottomLoginGroupBinding(@NonNull CardView rootView, @NonNull CardView bottomGroupLogin,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnSignup,
      @NonNull TextView tvBottomMessage, @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.bottomGroupLogin = bottomGroupLogin;
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.tvBottomMessage = tvBottomMessage;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomLoginGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomLoginGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root as the layout's own view
    // instead of parent; if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_bottom_login_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomLoginGroupBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException, not with the missing-id message.
    CardView bottomGroupLogin = (CardView) rootView;

    int id;
    // Each failed lookup breaks out of this block with id still set to the view just sought; e.g.
    // btn_login found but btn_signup absent leaves id equal to R.id.btn_signup for the message
    // below.
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_signup;
      MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.tv_bottom_message;
      TextView tvBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessage == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      return new ViewBottomLoginGroupBinding((CardView) rootView, bottomGroupLogin, btnLogin,
          btnSignup, tvBottomMessage, tvNotNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

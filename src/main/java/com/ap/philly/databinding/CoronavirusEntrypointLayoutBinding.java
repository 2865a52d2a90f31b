/*
 * Binds the coronavirus_entrypoint_layout layout, a LinearLayout root holding a description text,
 * an icon and a relative container. inflate builds the tree and passes its root to bind, which
 * requires all three children and otherwise throws naming the first one missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class CoronavirusEntrypointLayoutBinding implements ViewBinding {
  /**
   * The root LinearLayout handed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout layoutContainer;

  private CoronavirusEntrypointLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull ImageView icon,
      @NonNull RelativeLayout layoutContainer) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.icon = icon;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoronavirusEntrypointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoronavirusEntrypointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, so bind always receives this
    // layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.coronavirus_entrypoint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoronavirusEntrypointLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Three required lookups run in order descTv, icon, layoutContainer. The first null breaks out
    // with id set to that view's id.
    missingId: {
      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      RelativeLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a wrong root
      // type throws ClassCastException at this point.
      return new CoronavirusEntrypointLayoutBinding((LinearLayout) rootView, descTv, icon,
          layoutContainer);
    }
    // Builds the message from the resource name of the view that was missing, not from its numeric
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the demo_scoreboard_status_item layout, a LinearLayout root holding a sportStatus
 * TextView, and exposes that root twice, through getRoot and as the container field. inflate
 * builds the tree detached and optionally adds it to a parent. bind then checks that the one
 * required child exists, and returns the binding or throws naming its id.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class DemoScoreboardStatusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView sportStatus;

  private DemoScoreboardStatusItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView sportStatus) {
    this.rootView = rootView;
    this.container = container;
    this.sportStatus = sportStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoScoreboardStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoScoreboardStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attachment, when requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_scoreboard_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoScoreboardStatusItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // container is the root cast, not a lookup, so it can never be reported missing; a root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.sportStatus;
      TextView sportStatus = ViewBindings.findChildViewById(rootView, id);
      if (sportStatus == null) {
        break missingId;
      }

      return new DemoScoreboardStatusItemBinding((LinearLayout) rootView, container, sportStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

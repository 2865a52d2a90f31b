/*
 * Holds typed references to the view_header_card layout: a RelativeLayout root with two TextViews,
 * heading and homeFeedToggleTv. inflate builds the tree and passes its root to bind, which finds
 * both by ID and throws if either is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewHeaderCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView homeFeedToggleTv;

  private ViewHeaderCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView heading,
      @NonNull TextView homeFeedToggleTv) {
    this.rootView = rootView;
    this.heading = heading;
    this.homeFeedToggleTv = homeFeedToggleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params based on parent,
    // while still returning the root itself for binding.
    View root = inflater.inflate(R.layout.view_header_card, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // heading is checked first, so if both views are missing the exception names heading.
    missingId: {
      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.homeFeedToggleTv;
      TextView homeFeedToggleTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFeedToggleTv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ViewHeaderCardBinding((RelativeLayout) rootView, heading, homeFeedToggleTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

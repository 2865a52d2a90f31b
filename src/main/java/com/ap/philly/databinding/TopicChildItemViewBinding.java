/*
 * Binds a topic child row: a RelativeLayout root, also exposed as childContainer, holding a check
 * ImageView and a topic name TextView. inflate creates the root detached, attaches it on request
 * and binds it. bind casts the root, then finds the image and the name by id, throwing
 * NullPointerException with the name of the first missing one.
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

public final class TopicChildItemViewBinding implements ViewBinding {

  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView.
   */
  public final RelativeLayout childContainer;

  public final ImageView imgCheckTopic;

  public final TextView topicName;

  private TopicChildItemViewBinding(RelativeLayout rootView, RelativeLayout childContainer,
      ImageView imgCheckTopic, TextView topicName) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.imgCheckTopic = imgCheckTopic;
    this.topicName = topicName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicChildItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicChildItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row's own root, which bind casts to RelativeLayout;
    // a parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.topic_child_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicChildItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // childContainer is the root itself, so it is taken by cast rather than looked up. A root of
      // another type throws ClassCastException before any id is checked.
      RelativeLayout childContainer = (RelativeLayout) rootView;

      id = R.id.imgCheckTopic;
      ImageView imgCheckTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTopic == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      return new TopicChildItemViewBinding((RelativeLayout) rootView, childContainer, imgCheckTopic,
          topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

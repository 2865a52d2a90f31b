/*
 * Binds a topic parent row: a LinearLayout root, also exposed as childContainer, containing a
 * RelativeLayout parent container, a check ImageView and two TextViews for the topic name and a
 * title header. inflate creates the root detached, adds it to parent on request and binds it. bind
 * casts the root first, then looks up four ids in a fixed order and throws NullPointerException
 * naming the first id it cannot find.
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

public final class TopicParentItemViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills both from one cast of the root.
   */
  public final LinearLayout childContainer;

  public final ImageView imgCheckTopic;

  /**
   * Found by id under the root, unlike childContainer.
   */
  public final RelativeLayout parentContainer;

  public final TextView topicName;

  public final TextView topicTitleHeader;

  private TopicParentItemViewBinding(LinearLayout rootView, LinearLayout childContainer,
      ImageView imgCheckTopic, RelativeLayout parentContainer, TextView topicName,
      TextView topicTitleHeader) {
    this.rootView = rootView;
    this.childContainer = childContainer;
    this.imgCheckTopic = imgCheckTopic;
    this.parentContainer = parentContainer;
    this.topicName = topicName;
    this.topicTitleHeader = topicTitleHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicParentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicParentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_parent_item_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicParentItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException rather than
      // the missing-id error.
      LinearLayout childContainer = (LinearLayout) rootView;

      id = R.id.imgCheckTopic;
      ImageView imgCheckTopic = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTopic == null) {
        break missingId;
      }

      id = R.id.parent_container;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // topicTitleHeader is the last of the four lookups. If topicName and it are both absent, the
      // break at topicName comes first, so the message names topicName.
      id = R.id.topic_title_header;
      TextView topicTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleHeader == null) {
        break missingId;
      }

      return new TopicParentItemViewBinding((LinearLayout) rootView, childContainer, imgCheckTopic,
          parentContainer, topicName, topicTitleHeader);
    }
    // Runs only after a break, with id holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a topic section: a LinearLayout root with a RecyclerView of topics and a header TextView.
 * inflate creates the root detached, optionally adds it to parent, and binds it. bind finds the
 * list and then the header by id, and only then casts the root to LinearLayout.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class TopicItemViewBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final RecyclerView topicList;

  public final TextView topicTitleHeader;

  private TopicItemViewBinding(LinearLayout rootView, RecyclerView topicList,
      TextView topicTitleHeader) {
    this.rootView = rootView;
    this.topicList = topicList;
    this.topicTitleHeader = topicTitleHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so root is the layout's top view rather than parent; the attachToParent
    // branch adds it below.
    View root = inflater.inflate(R.layout.topic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // topicList is looked up before the header, so when both are missing the message names
      // topicList.
      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.topic_title_header;
      TextView topicTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicTitleHeader == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a missing child is reported by id before a
      // wrong root type could show up as ClassCastException.
      return new TopicItemViewBinding((LinearLayout) rootView, topicList, topicTitleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

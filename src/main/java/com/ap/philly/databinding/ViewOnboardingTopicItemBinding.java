/*
 * Wraps the view_onboarding_topic_item layout, whose root is itself a RecyclerView, so the one
 * view is exposed both as the root and as topicList. Callers either inflate the layout here or
 * pass an already inflated root to bind.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ap.philly.R;

public final class ViewOnboardingTopicItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView topicList;

  private ViewOnboardingTopicItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView topicList) {
    this.rootView = rootView;
    this.topicList = topicList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnboardingTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnboardingTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it, while attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_onboarding_topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnboardingTopicItemBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming rootView, and the cast below throws
    // ClassCastException if the root is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView topicList = (RecyclerView) rootView;

    return new ViewOnboardingTopicItemBinding((RecyclerView) rootView, topicList);
  }
}

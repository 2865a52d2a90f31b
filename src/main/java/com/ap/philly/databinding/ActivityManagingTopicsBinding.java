/*
 * Holds typed references to the views of the activity_managing_topics layout so callers can use
 * fields instead of repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or they call bind directly on a root that is already
 * inflated. bind looks up each child id in a fixed order and throws on the first required view it
 * cannot find. The left swipe container is the only lookup allowed to be absent. Every field is
 * final, so an instance never changes after construction.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ActivityManagingTopicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionBarBinding actionBarLayout;

  @NonNull
  public final CoordinatorLayout customDialog;

  @NonNull
  public final TextView description;

  /**
   * Null when the layout has no view with the leftSwipeContainer id, so callers must check it
   * before use.
   */
  @Nullable
  public final LeftEdgeSwipeLayoutBinding leftSwipeContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView topicList;

  /**
   * Private, so every instance comes from bind, which has already checked each argument marked
   * non-null.
   */
  private ActivityManagingTopicsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionBarBinding actionBarLayout,
      @NonNull CoordinatorLayout customDialog, @NonNull TextView description,
      @Nullable LeftEdgeSwipeLayoutBinding leftSwipeContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout mainContent,
      @NonNull RecyclerView topicList) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.customDialog = customDialog;
    this.description = description;
    this.leftSwipeContainer = leftSwipeContainer;
    this.loadingIndicator = loadingIndicator;
    this.mainContent = mainContent;
    this.topicList = topicList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagingTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagingTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false makes the
    // call return the layout root instead of the parent, and attaching is then done by hand below.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_managing_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagingTopicsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionBarLayout;
      View actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }
      CustomActionBarBinding binding_actionBarLayout = CustomActionBarBinding.bind(actionBarLayout);

      id = R.id.customDialog;
      CoordinatorLayout customDialog = ViewBindings.findChildViewById(rootView, id);
      if (customDialog == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // A missing view here does not leave the block, unlike every other lookup; its binding is
      // just set to null.
      id = R.id.leftSwipeContainer;
      View leftSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      LeftEdgeSwipeLayoutBinding binding_leftSwipeContainer;
      if (leftSwipeContainer != null) {
        binding_leftSwipeContainer = LeftEdgeSwipeLayoutBinding.bind(leftSwipeContainer);
      } else {
        binding_leftSwipeContainer = null;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout fails
      // with ClassCastException instead of a missing-view message.
      return new ActivityManagingTopicsBinding((RelativeLayout) rootView, binding_actionBarLayout,
          customDialog, description, binding_leftSwipeContainer, loadingIndicator, mainContent,
          topicList);
    }
    // For example, if description is absent, id still holds R.id.description, and the message
    // names it in the package:id/description form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

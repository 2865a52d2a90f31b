/*
 * Binds the views of the activity_onboarding layout. Three of its parts, the get-your-news group,
 * the login group and the left swipe container, are wrapped in their own binding classes. inflate
 * produces the root and bind resolves every child id in a fixed order. Each lookup is required, so
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find. The container field is the root view itself, so it and getRoot refer
 * to the same object.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView btnExit;

  /**
   * The same object as the root, not a separate child found by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * A nested binding built on the view with the getYourNews id, giving access to that group's own
   * children.
   */
  @NonNull
  public final ViewGetYourNewsGroupBinding getYourNews;

  /**
   * Required in this layout, so this field is never null here.
   */
  @NonNull
  public final LeftEdgeSwipeLayoutBinding leftSwipeContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ViewBottomLoginGroupBinding loginGroup;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView topicList;

  @NonNull
  public final TextView tvIntro;

  /**
   * Private, so the only path to an instance is through bind and its checks.
   */
  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpace, @NonNull ImageView btnExit, @NonNull RelativeLayout container,
      @NonNull ViewGetYourNewsGroupBinding getYourNews,
      @NonNull LeftEdgeSwipeLayoutBinding leftSwipeContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull ViewBottomLoginGroupBinding loginGroup,
      @NonNull LinearLayout mainContent, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView topicList, @NonNull TextView tvIntro) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnExit = btnExit;
    this.container = container;
    this.getYourNews = getYourNews;
    this.leftSwipeContainer = leftSwipeContainer;
    this.loadingIndicator = loadingIndicator;
    this.loginGroup = loginGroup;
    this.mainContent = mainContent;
    this.scrollView = scrollView;
    this.topicList = topicList;
    this.tvIntro = tvIntro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root. With attachToParent true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, even if later views are missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.getYourNews;
      View getYourNews = ViewBindings.findChildViewById(rootView, id);
      if (getYourNews == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      ViewGetYourNewsGroupBinding binding_getYourNews = ViewGetYourNewsGroupBinding.bind(getYourNews);

      id = R.id.leftSwipeContainer;
      View leftSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftSwipeContainer == null) {
        break missingId;
      }
      // Unlike in the managing-topics binding, an absent swipe container here leaves the block and
      // makes bind throw.
      LeftEdgeSwipeLayoutBinding binding_leftSwipeContainer = LeftEdgeSwipeLayoutBinding.bind(leftSwipeContainer);

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loginGroup;
      View loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }
      ViewBottomLoginGroupBinding binding_loginGroup = ViewBottomLoginGroupBinding.bind(loginGroup);

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topicList;
      RecyclerView topicList = ViewBindings.findChildViewById(rootView, id);
      if (topicList == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // container and the cast root passed here are the same object.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, bottomSpace, btnExit,
          container, binding_getYourNews, binding_leftSwipeContainer, loadingIndicator,
          binding_loginGroup, mainContent, scrollView, topicList, tvIntro);
    }
    // For example, if loginGroup is absent, the lookups up to loadingIndicator succeed, id holds
    // R.id.loginGroup, and that id is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the top-stories container, whose RelativeLayout root holds a carousel section and an
 * unfold section. For the two included views, bind finds their roots by id and hands them to
 * LayoutCustomCarouselBinding.bind and LayoutTopStoriesUnfoldBinding.bind. The result therefore
 * exposes nested bindings rather than raw views. Validation runs at two levels: a missing include
 * id is reported here, while a missing view inside an include is reported by the nested bind.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class LayoutTopStoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout carouselLayout;

  /**
   * A nested binding whose getRoot() is the view found under the customCarouselInclude id.
   */
  @NonNull
  public final LayoutCustomCarouselBinding customCarouselInclude;

  @NonNull
  public final LayoutTopStoriesUnfoldBinding topStoriesUnfold;

  @NonNull
  public final LinearLayout unfoldLayout;

  private LayoutTopStoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout carouselLayout,
      @NonNull LayoutCustomCarouselBinding customCarouselInclude,
      @NonNull LayoutTopStoriesUnfoldBinding topStoriesUnfold,
      @NonNull LinearLayout unfoldLayout) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.customCarouselInclude = customCarouselInclude;
    this.topStoriesUnfold = topStoriesUnfold;
    this.unfoldLayout = unfoldLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_top_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carousel_layout;
      LinearLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.customCarouselInclude;
      View customCarouselInclude = ViewBindings.findChildViewById(rootView, id);
      if (customCarouselInclude == null) {
        break missingId;
      }
      // Called as soon as the include is found, before topStoriesUnfold and unfold_layout are
      // checked. If the carousel lacks vp_carousel, the exception from the nested bind names
      // vp_carousel, even if unfold_layout is also missing.
      LayoutCustomCarouselBinding binding_customCarouselInclude = LayoutCustomCarouselBinding.bind(customCarouselInclude);

      id = R.id.topStoriesUnfold;
      View topStoriesUnfold = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesUnfold == null) {
        break missingId;
      }
      // Same pattern for the unfold include. Its own bind requires top_stories_list inside it and
      // casts the include root to LinearLayout.
      LayoutTopStoriesUnfoldBinding binding_topStoriesUnfold = LayoutTopStoriesUnfoldBinding.bind(topStoriesUnfold);

      id = R.id.unfold_layout;
      LinearLayout unfoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (unfoldLayout == null) {
        break missingId;
      }

      return new LayoutTopStoriesBinding((RelativeLayout) rootView, carouselLayout,
          binding_customCarouselInclude, binding_topStoriesUnfold, unfoldLayout);
    }
    // Reached only for the four ids checked directly here; failures inside the nested binds
    // propagate from those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the carousel layout: a dots container, a top-stories heading and a ViewPager, reached
 * either by inflating the layout or by binding a root that is already inflated. The root is kept
 * as a plain View, so bind accepts any root type and only requires the three child ids to be
 * present beneath it.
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
import androidx.viewpager.widget.ViewPager;

import com.ap.philly.R;

public final class LayoutCustomCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout lnDots;

  @NonNull
  public final TextView tvTopStories;

  @NonNull
  public final ViewPager vpCarousel;

  private LayoutCustomCarouselBinding(@NonNull View rootView, @NonNull LinearLayout lnDots,
      @NonNull TextView tvTopStories, @NonNull ViewPager vpCarousel) {
    this.rootView = rootView;
    this.lnDots = lnDots;
    this.tvTopStories = tvTopStories;
    this.vpCarousel = vpCarousel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the carousel root. addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ln_dots, tv_top_stories, vp_carousel. The first one that returns
    // null breaks out with id still holding its id, and the later lookups are skipped.
    missingId: {
      id = R.id.ln_dots;
      LinearLayout lnDots = ViewBindings.findChildViewById(rootView, id);
      if (lnDots == null) {
        break missingId;
      }

      id = R.id.tv_top_stories;
      TextView tvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStories == null) {
        break missingId;
      }

      id = R.id.vp_carousel;
      ViewPager vpCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpCarousel == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the binding's root keeps whatever view type the layout
      // inflated.
      return new LayoutCustomCarouselBinding(rootView, lnDots, tvTopStories, vpCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

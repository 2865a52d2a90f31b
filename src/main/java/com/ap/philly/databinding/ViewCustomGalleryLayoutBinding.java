/*
 * Gives typed access to the five child views of view_custom_gallery_layout: a spacer View, a
 * ViewPager, caption and credits TextViews and a LinearLayout named ln_dots, under a LinearLayout
 * root. inflate builds the layout and passes it to bind; bind resolves the children in declaration
 * order and throws NullPointerException with the resource name of the first one absent, so no
 * partially filled binding is returned.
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

public final class ViewCustomGalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any widget carrying the empty_space id satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final ViewPager gallery;

  @NonNull
  public final TextView galleryCaption;

  @NonNull
  public final TextView galleryCredits;

  @NonNull
  public final LinearLayout lnDots;

  private ViewCustomGalleryLayoutBinding(@NonNull LinearLayout rootView, @NonNull View emptySpace,
      @NonNull ViewPager gallery, @NonNull TextView galleryCaption, @NonNull TextView galleryCredits,
      @NonNull LinearLayout lnDots) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.gallery = gallery;
    this.galleryCaption = galleryCaption;
    this.galleryCredits = galleryCredits;
    this.lnDots = lnDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomGalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_gallery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomGalleryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is empty_space, gallery, gallery_caption, gallery_credits, ln_dots; when
    // several are absent, only the first in that order is reported.
    missingId: {
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPager gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.gallery_caption;
      TextView galleryCaption = ViewBindings.findChildViewById(rootView, id);
      if (galleryCaption == null) {
        break missingId;
      }

      id = R.id.gallery_credits;
      TextView galleryCredits = ViewBindings.findChildViewById(rootView, id);
      if (galleryCredits == null) {
        break missingId;
      }

      id = R.id.ln_dots;
      LinearLayout lnDots = ViewBindings.findChildViewById(rootView, id);
      if (lnDots == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root that is not a
      // LinearLayout but holds all five children fails with ClassCastException at this point.
      return new ViewCustomGalleryLayoutBinding((LinearLayout) rootView, emptySpace, gallery,
          galleryCaption, galleryCredits, lnDots);
    }
    // id still holds the lookup that failed, so the message names that view, for example the full
    // resource name of gallery_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the six child views of the activity_photo_slider layout, with a
 * RelativeLayout as the root. inflate builds the view tree, and bind resolves each id in order
 * before passing the views to the private constructor. Each view is required, so a missing one
 * makes bind throw a NullPointerException naming its id.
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
import com.ap.philly.Views.ArticleDetailActivity.CustomViewPager;

public final class ActivityPhotoSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final RelativeLayout hiddableContainer;

  /**
   * Typed as the app's CustomViewPager, so the view with this id must be of that class or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CustomViewPager photoPager;

  @NonNull
  public final TextView pictureCaption;

  @NonNull
  public final TextView pictureCredits;

  private ActivityPhotoSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countText, @NonNull ImageView exitButton,
      @NonNull RelativeLayout hiddableContainer, @NonNull CustomViewPager photoPager,
      @NonNull TextView pictureCaption, @NonNull TextView pictureCredits) {
    this.rootView = rootView;
    this.countText = countText;
    this.exitButton = exitButton;
    this.hiddableContainer = hiddableContainer;
    this.photoPager = photoPager;
    this.pictureCaption = pictureCaption;
    this.pictureCredits = pictureCredits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the returned view. Attaching happens by hand, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on an early exit it identifies the first view not found.
    // Later views are skipped.
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.hiddableContainer;
      RelativeLayout hiddableContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddableContainer == null) {
        break missingId;
      }

      id = R.id.photoPager;
      // The generic lookup casts its result to the declared local type, so a plain ViewPager with
      // this id would fail here.
      CustomViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      id = R.id.pictureCaption;
      TextView pictureCaption = ViewBindings.findChildViewById(rootView, id);
      if (pictureCaption == null) {
        break missingId;
      }

      id = R.id.pictureCredits;
      TextView pictureCredits = ViewBindings.findChildViewById(rootView, id);
      if (pictureCredits == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a wrong root type is reported only
      // when no view is missing.
      return new ActivityPhotoSliderBinding((RelativeLayout) rootView, countText, exitButton,
          hiddableContainer, photoPager, pictureCaption, pictureCredits);
    }
    // For example, if only pictureCredits is absent, the first five lookups pass and the message
    // names the pictureCredits id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

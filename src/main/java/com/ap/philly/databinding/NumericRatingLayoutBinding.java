/*
 * Gives typed access to the numeric_rating_layout views: a FrameLayout, an image and a label of
 * the app's NoPaddingTextView type under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind, which finds the three children by ID and throws for the first one it cannot
 * find.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.ap.philly.Views.NoPaddingTextView;

public final class NumericRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverRatingLabel;

  @NonNull
  public final ImageView ratingImage;

  /**
   * Typed as NoPaddingTextView, so the view with ID rating_label must be that class; any other
   * type fails with ClassCastException in bind.
   */
  @NonNull
  public final NoPaddingTextView ratingLabel;

  private NumericRatingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout coverRatingLabel, @NonNull ImageView ratingImage,
      @NonNull NoPaddingTextView ratingLabel) {
    this.rootView = rootView;
    this.coverRatingLabel = coverRatingLabel;
    this.ratingImage = ratingImage;
    this.ratingLabel = ratingLabel;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumericRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the view afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.numeric_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericRatingLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, the error message names the absent view,
    // e.g. rating_image when coverRatingLabel was found but the image was not.
    int id;
    missingId: {
      id = R.id.coverRatingLabel;
      FrameLayout coverRatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (coverRatingLabel == null) {
        break missingId;
      }

      id = R.id.rating_image;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.rating_label;
      NoPaddingTextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      return new NumericRatingLayoutBinding((RelativeLayout) rootView, coverRatingLabel,
          ratingImage, ratingLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

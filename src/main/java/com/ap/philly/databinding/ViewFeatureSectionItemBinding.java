/*
 * Holds typed references to the views of the view_feature_section_item layout. inflate builds the
 * view tree and hands its root to bind, and bind can also be called on a tree that already exists.
 * bind resolves each required child by ID and either returns a binding with every field set or
 * throws, so no field of a returned instance is null.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewFeatureSectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardViewCategory;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View gradientLayer;

  private ViewFeatureSectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardViewCategory, @NonNull ImageView categoryImage,
      @NonNull TextView categoryTitle, @NonNull FrameLayout container,
      @NonNull View gradientLayer) {
    this.rootView = rootView;
    this.cardViewCategory = cardViewCategory;
    this.categoryImage = categoryImage;
    this.categoryTitle = categoryTitle;
    this.container = container;
    this.gradientLayer = gradientLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params from it. attach stays false, so the root
    // itself, not parent, is returned and bound.
    View root = inflater.inflate(R.layout.view_feature_section_item, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureSectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the ID of the first view not
    // found. The checks run in field order.
    missingId: {
      id = R.id.card_view_category;
      CardView cardViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCategory == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      // container is the root itself, cast instead of searched for, because the lookup helper
      // scans only below the root. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.gradient_layer;
      View gradientLayer = ViewBindings.findChildViewById(rootView, id);
      if (gradientLayer == null) {
        break missingId;
      }

      return new ViewFeatureSectionItemBinding((FrameLayout) rootView, cardViewCategory,
          categoryImage, categoryTitle, container, gradientLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the view_gallery_card layout, whose root is a CardView, and to the
 * image inside it. inflate creates the tree and passes its root to bind, which throws if the image
 * child is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewGalleryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because the card is the layout's root.
   */
  @NonNull
  public final CardView cardViewGallery;

  @NonNull
  public final ImageView galleryImage;

  private ViewGalleryCardBinding(@NonNull CardView rootView, @NonNull CardView cardViewGallery,
      @NonNull ImageView galleryImage) {
    this.rootView = rootView;
    this.cardViewGallery = cardViewGallery;
    this.galleryImage = galleryImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGalleryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gallery_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast rather than by lookup, since the helper searches only below
      // the root. A root that is not a CardView throws ClassCastException.
      CardView cardViewGallery = (CardView) rootView;

      id = R.id.gallery_image;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      return new ViewGalleryCardBinding((CardView) rootView, cardViewGallery, galleryImage);
    }
    // Reached only through the break, this turns the numeric ID into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Typed holder for the item_page views; instances exist only through bind, so all four child
 * fields and the root are always set.
 */
public final class ItemPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardViewImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView pageNumber;

  /**
   * shimmer_view_container is the only id here with underscores; its field is the camel case form
   * shimmerViewContainer.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  private ItemPageBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardViewImage, @NonNull ImageView image,
      @NonNull TextView pageNumber, @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.image = image;
    this.pageNumber = pageNumber;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater; it is done by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all four children are found with the expected classes; the first
   * missing id ends the lookups and is named in the exception.
   */
  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardViewImage;
      // The result is cast to MaterialCardView, so this id must hold that class or a subclass of
      // it; a plain CardView would throw ClassCastException.
      MaterialCardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after the four lookups succeed.
      return new ItemPageBinding((RelativeLayout) rootView, cardViewImage, image, pageNumber,
          shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

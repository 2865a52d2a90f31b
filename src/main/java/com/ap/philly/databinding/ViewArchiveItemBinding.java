/*
 * Binds the view_archive_item layout: a RelativeLayout root with a MaterialCardView, an ImageView
 * and a TextView found by id. inflate builds the tree and hands its root to bind. bind looks up
 * the three children in a fixed order and either returns a binding holding all of them or throws
 * naming the first one missing.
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
import com.google.android.material.card.MaterialCardView;

public final class ViewArchiveItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardViewImage;

  @NonNull
  public final TextView editionDate;

  @NonNull
  public final ImageView image;

  private ViewArchiveItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardViewImage, @NonNull TextView editionDate,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.editionDate = editionDate;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArchiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArchiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_archive_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArchiveItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // A failed lookup breaks out with id still set to the id being searched. For example, if image
    // is absent but the other two exist, id is R.id.image and the message names that resource.
    missingId: {
      id = R.id.cardViewImage;
      MaterialCardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.editionDate;
      TextView editionDate = ViewBindings.findChildViewById(rootView, id);
      if (editionDate == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new ViewArchiveItemBinding((RelativeLayout) rootView, cardViewImage, editionDate,
          image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

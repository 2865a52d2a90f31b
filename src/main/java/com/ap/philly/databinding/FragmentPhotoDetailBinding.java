/*
 * Binds the photo detail screen: a RelativeLayout root holding an included ad layout and a
 * zoomable PhotoView. inflate defers to bind, which wraps the ad view in its own
 * AdsViewItemBinding before it resolves the photo. bind then returns the holder or throws, naming
 * the first missing id.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentPhotoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view; the ad views are reached through this object, which
   * AdsViewItemBinding.bind builds from the adsLayout child.
   */
  @NonNull
  public final AdsViewItemBinding adsLayout;

  @NonNull
  public final PhotoView photoImage;

  private FragmentPhotoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AdsViewItemBinding adsLayout, @NonNull PhotoView photoImage) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDetailBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.adsLayout;
        View adsLayout = ViewBindings.findChildViewById(rootView, id);
          if (adsLayout != null) {
            // The nested bind runs before the photo lookup, so any failure inside it surfaces
            // ahead of the photoImage check.
            AdsViewItemBinding binding_adsLayout = AdsViewItemBinding.bind(adsLayout);
            id = R.id.photoImage;
            PhotoView photoImage = ViewBindings.findChildViewById(rootView, id);
              if (photoImage == null) {
                  break missingId;
              }
            return new FragmentPhotoDetailBinding((RelativeLayout) rootView,
                binding_adsLayout, photoImage);
          }
      }
      // Reached with id set to adsLayout when the ad view is missing, or set to photoImage when
      // only the photo is missing.
      String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

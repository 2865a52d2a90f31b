/*
 * Holds typed references to view_custom_image_layout: a LinearLayout root containing a spacer
 * View, an ImageView and caption and credits TextViews. inflate produces the root and delegates to
 * bind, which fetches the four children in order and throws NullPointerException naming the first
 * missing id.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewCustomImageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever view type has the empty_space id.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imageCaption;

  @NonNull
  public final TextView imageCredits;

  private ViewCustomImageLayoutBinding(@NonNull LinearLayout rootView, @NonNull View emptySpace,
      @NonNull ImageView image, @NonNull TextView imageCaption, @NonNull TextView imageCredits) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.image = image;
    this.imageCaption = imageCaption;
    this.imageCredits = imageCredits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params during inflation; the view joins parent
    // solely through the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.view_custom_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each found child is kept in a local; a null from any lookup skips the constructor and leaves
    // id pointing at that child, for instance R.id.image when no ImageView is present.
    missingId: {
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_caption;
      TextView imageCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageCaption == null) {
        break missingId;
      }

      id = R.id.image_credits;
      TextView imageCredits = ViewBindings.findChildViewById(rootView, id);
      if (imageCredits == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the four lookups, so a wrong root type surfaces here
      // as ClassCastException.
      return new ViewCustomImageLayoutBinding((LinearLayout) rootView, emptySpace, image,
          imageCaption, imageCredits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

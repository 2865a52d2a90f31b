/*
 * Gives typed access to the photo_today_layout: a CardView root with a headline text view and a
 * LinearLayout container. inflate builds the tree and passes the root to bind, which looks up both
 * children and throws naming the first one not found.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class PhotoTodayLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view given to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView photoHeadline;

  @NonNull
  public final LinearLayout photoTodayContainer;

  private PhotoTodayLayoutBinding(@NonNull CardView rootView, @NonNull TextView photoHeadline,
      @NonNull LinearLayout photoTodayContainer) {
    this.rootView = rootView;
    this.photoHeadline = photoHeadline;
    this.photoTodayContainer = photoTodayContainer;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTodayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoTodayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; when attachToParent
    // is true, addView attaches it and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.photo_today_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoTodayLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; if photoHeadline is absent the container is never
    // searched and the message names photoHeadline.
    int id;
    missingId: {
      id = R.id.photoHeadline;
      TextView photoHeadline = ViewBindings.findChildViewById(rootView, id);
      if (photoHeadline == null) {
        break missingId;
      }

      id = R.id.photoTodayContainer;
      LinearLayout photoTodayContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoTodayContainer == null) {
        break missingId;
      }

      return new PhotoTodayLayoutBinding((CardView) rootView, photoHeadline, photoTodayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the ps_edition_layout: a RelativeLayout root containing a fragment
 * container, an image and a loading overlay with a progress bar. inflate builds the tree and
 * passes the root to bind, which looks up four children by ID in order and throws for the first
 * one absent. The root is exposed both through getRoot and as editionLayout.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class PsEditionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout editionLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout loadingDialogLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  private PsEditionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout editionLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView img, @NonNull RelativeLayout loadingDialogLayout,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.editionLayout = editionLayout;
    this.fragmentContainer = fragmentContainer;
    this.img = img;
    this.loadingDialogLayout = loadingDialogLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsEditionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsEditionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView attaches
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ps_edition_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsEditionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the first lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any ID is searched.
      RelativeLayout editionLayout = (RelativeLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loadingDialogLayout;
      RelativeLayout loadingDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialogLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new PsEditionLayoutBinding((RelativeLayout) rootView, editionLayout, fragmentContainer,
          img, loadingDialogLayout, loadingIndicator);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into a readable name such as one ending in id/loadingIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

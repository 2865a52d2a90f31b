/*
 * Holds typed references to the view_most_read_section_item layout: a FrameLayout root, also
 * exposed as container, with a CardView and a title TextView below it. inflate builds the tree and
 * hands its root to bind, which resolves both children by ID and throws if either is absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewMostReadSectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardLayout;

  /**
   * The same object as rootView, because bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView mostReadSectionTitle;

  private ViewMostReadSectionItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardLayout, @NonNull FrameLayout container,
      @NonNull TextView mostReadSectionTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.container = container;
    this.mostReadSectionTitle = mostReadSectionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMostReadSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMostReadSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so the returned view is this
    // layout's root.
    View root = inflater.inflate(R.layout.view_most_read_section_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMostReadSectionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_layout;
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Cast rather than searched, because the lookup helper checks only below the root. A root of
      // another type throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.mostReadSectionTitle;
      TextView mostReadSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mostReadSectionTitle == null) {
        break missingId;
      }

      return new ViewMostReadSectionItemBinding((FrameLayout) rootView, cardLayout, container,
          mostReadSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

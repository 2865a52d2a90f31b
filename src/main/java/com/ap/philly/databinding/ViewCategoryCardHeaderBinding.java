/*
 * Holds typed references to the view_category_card_header layout: its RelativeLayout root and the
 * title_header TextView inside it. inflate inflates the layout, optionally adds it to a parent,
 * and passes the root to bind, which fails with NullPointerException naming title_header if that
 * child is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewCategoryCardHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout cardViewCategoryHeader;

  @NonNull
  public final TextView titleHeader;

  private ViewCategoryCardHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardViewCategoryHeader, @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.cardViewCategoryHeader = cardViewCategoryHeader;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is created without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_category_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoryCardHeaderBinding bind(@NonNull View rootView) {
    // A root of another type fails this cast with ClassCastException before title_header is looked
    // up.
    RelativeLayout cardViewCategoryHeader = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.title_header;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new ViewCategoryCardHeaderBinding((RelativeLayout) rootView, cardViewCategoryHeader,
          titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

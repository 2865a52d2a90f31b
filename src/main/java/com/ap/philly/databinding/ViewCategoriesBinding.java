/*
 * Holds the search EditText and the CustomSwipeToRefreshLayout of the view_categories layout,
 * which is inflated straight into a caller's parent so that parent, not a view of the layout,
 * becomes the root. Both lookups are required, and bind throws NullPointerException naming
 * whichever id is absent first.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.ap.philly.Views.CustomSwipeToRefreshLayout;

import java.util.Objects;

public final class ViewCategoriesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText search;

  @NonNull
  public final CustomSwipeToRefreshLayout swipeRefreshSection;

  private ViewCategoriesBinding(@NonNull View rootView, @NonNull EditText search,
      @NonNull CustomSwipeToRefreshLayout swipeRefreshSection) {
    this.rootView = rootView;
    this.search = search;
    this.swipeRefreshSection = swipeRefreshSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here because the layout's views go into it and it is then bound as the
    // root; null fails at once with the message parent.
    Objects.requireNonNull(parent, "parent");
    // This form attaches the inflated views to parent, so no addView follows and the returned view
    // is not kept.
    inflater.inflate(R.layout.view_categories, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeRefreshSection;
      CustomSwipeToRefreshLayout swipeRefreshSection = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshSection == null) {
        break missingId;
      }

      return new ViewCategoriesBinding(rootView, search, swipeRefreshSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

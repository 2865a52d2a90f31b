/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate adds the layout's views to the parent, then binds the parent
 * and finds the RecyclerView by id under it.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import java.util.Objects;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView categoryCardList;

  private CategoryListBinding(@NonNull View rootView, @NonNull RecyclerView categoryCardList) {
    this.rootView = rootView;
    this.categoryCardList = categoryCardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so this class offers no
    // detached form and no attachToParent flag.
    inflater.inflate(R.layout.category_list, parent);
    // bind receives parent, not the inflated view, so getRoot returns the caller's parent.
    return bind(parent);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_card_list;
      RecyclerView categoryCardList = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardList == null) {
        break missingId;
      }

      return new CategoryListBinding(rootView, categoryCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

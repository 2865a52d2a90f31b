/*
 * Binds the autocomplete search-term layout to a RelativeLayout and a RecyclerView. inflate puts
 * the layout's views into the caller's parent and binds against that parent. bind finds both ids
 * under the root in order and throws NullPointerException with the name of the first missing one.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

import java.util.Objects;

public final class SearchTermAutocompleteListBinding implements ViewBinding {

  private final View rootView;

  public final RelativeLayout searchTermLayout;

  public final RecyclerView searchTermList;

  private SearchTermAutocompleteListBinding(View rootView, RelativeLayout searchTermLayout,
      RecyclerView searchTermList) {
    this.rootView = rootView;
    this.searchTermLayout = searchTermLayout;
    this.searchTermList = searchTermList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTermAutocompleteListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached to it and it then serves as the binding
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.search_term_autocomplete_list, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchTermAutocompleteListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path below can name whichever view was
    // missing; if search_term_layout is absent, search_term_list is never checked.
    missingId: {
      id = R.id.search_term_layout;
      RelativeLayout searchTermLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTermLayout == null) {
        break missingId;
      }

      id = R.id.search_term_list;
      RecyclerView searchTermList = ViewBindings.findChildViewById(rootView, id);
      if (searchTermList == null) {
        break missingId;
      }

      return new SearchTermAutocompleteListBinding(rootView, searchTermLayout, searchTermList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

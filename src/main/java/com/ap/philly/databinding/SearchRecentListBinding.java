/*
 * Binds the recent-searches layout after it has been inflated into a caller's container, using
 * that container as the binding's root. inflate attaches the layout's views to parent and then
 * binds parent. bind resolves six views, among them a RecyclerView and a null-state TextView, in a
 * fixed order and throws a NullPointerException naming the first absent ID.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class SearchRecentListBinding implements ViewBinding {
  /**
   * The container the layout was inflated into, not a view defined by this layout, so it may also
   * hold unrelated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView nullStateText;

  @NonNull
  public final RelativeLayout recentGroup;

  @NonNull
  public final TextView recentSearchHeader;

  @NonNull
  public final RecyclerView recentSearchList;

  @NonNull
  public final RelativeLayout recentSearchListLayout;

  private SearchRecentListBinding(@NonNull View rootView, @NonNull View lineDivider,
      @NonNull TextView nullStateText, @NonNull RelativeLayout recentGroup,
      @NonNull TextView recentSearchHeader, @NonNull RecyclerView recentSearchList,
      @NonNull RelativeLayout recentSearchListLayout) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.nullStateText = nullStateText;
    this.recentGroup = recentGroup;
    this.recentSearchHeader = recentSearchHeader;
    this.recentSearchList = recentSearchList;
    this.recentSearchListLayout = recentSearchListLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null at run time; a null
    // parent would otherwise leave the inflated views unattached and out of bind's reach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Views are attached directly to parent, and the returned view is discarded.
    inflater.inflate(R.layout.search_recent_list, parent);
    return bind(parent);
  }

  /**
   * Also usable on a parent into which this layout was inflated earlier; nothing is inflated here,
   * only looked up.
   */
  @NonNull
  public static SearchRecentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.null_state_text;
      TextView nullStateText = ViewBindings.findChildViewById(rootView, id);
      if (nullStateText == null) {
        break missingId;
      }

      id = R.id.recent_group;
      RelativeLayout recentGroup = ViewBindings.findChildViewById(rootView, id);
      if (recentGroup == null) {
        break missingId;
      }

      id = R.id.recent_search_header;
      TextView recentSearchHeader = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchHeader == null) {
        break missingId;
      }

      id = R.id.recent_search_list;
      RecyclerView recentSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchList == null) {
        break missingId;
      }

      id = R.id.recent_search_list_layout;
      RelativeLayout recentSearchListLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchListLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; rootView is passed through uncast, so
      // any View type is accepted as the root.
      return new SearchRecentListBinding(rootView, lineDivider, nullStateText, recentGroup,
          recentSearchHeader, recentSearchList, recentSearchListLayout);
    }
    // The name comes from the ID of the lookup that failed, for example line_divider when the very
    // first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search result list layout to typed fields: a divider view, a RecyclerView of articles,
 * a RelativeLayout and a nested binding for the no-result view. inflate adds the layout's views
 * straight into the caller's parent and then binds against that parent. bind looks each required
 * id up under a root in a fixed order and throws NullPointerException naming the first one it
 * cannot find.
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

public final class SearchResultListBinding implements ViewBinding {

  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; getRoot returns it
   * unchanged.
   */
  private final View rootView;

  public final View lineDivider;

  public final RecyclerView searchResultArticleList;

  public final RelativeLayout searchResultListLayout;

  public final ViewSearchNoResultBinding viewSearchNoResult;

  private SearchResultListBinding(View rootView, View lineDivider,
      RecyclerView searchResultArticleList, RelativeLayout searchResultListLayout,
      ViewSearchNoResultBinding viewSearchNoResult) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.searchResultArticleList = searchResultArticleList;
    this.searchResultListLayout = searchResultListLayout;
    this.viewSearchNoResult = viewSearchNoResult;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent for
    // the ids rather than a separate root.
    inflater.inflate(R.layout.search_result_list, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchResultListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the failing id behind for the
    // message below; if search_result_article_list is absent, the break at that step reports that
    // name and the later ids are never looked up.
    missingId: {
      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.search_result_article_list;
      RecyclerView searchResultArticleList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultArticleList == null) {
        break missingId;
      }

      id = R.id.search_result_list_layout;
      RelativeLayout searchResultListLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultListLayout == null) {
        break missingId;
      }

      id = R.id.viewSearchNoResult;
      View viewSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchNoResult == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding type, so callers reach its children through
      // viewSearchNoResult.
      ViewSearchNoResultBinding binding_viewSearchNoResult = ViewSearchNoResultBinding.bind(viewSearchNoResult);

      return new SearchResultListBinding(rootView, lineDivider, searchResultArticleList,
          searchResultListLayout, binding_viewSearchNoResult);
    }
    // Reached only by a break; getResourceName turns the stored int id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

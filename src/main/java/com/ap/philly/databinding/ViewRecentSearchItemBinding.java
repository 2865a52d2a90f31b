/*
 * Binds the view_recent_search_item layout to a recent-search icon and a text view, and its
 * CardView root is also exposed as cardViewRecentSearch. bind looks up the two children by id,
 * icon first and then text, and throws a NullPointerException naming the first one missing. Both
 * inflate overloads end in bind.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewRecentSearch;

  @NonNull
  public final ImageView recentIcon;

  @NonNull
  public final TextView searchText;

  private ViewRecentSearchItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewRecentSearch, @NonNull ImageView recentIcon,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.cardViewRecentSearch = cardViewRecentSearch;
    this.recentIcon = recentIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params, and the root is attached
    // separately, so the view handed to bind is the inflated CardView and not the parent.
    View root = inflater.inflate(R.layout.view_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cardViewRecentSearch is the root itself, cast without a lookup, so a root that is not a
      // CardView throws ClassCastException before either child is checked.
      CardView cardViewRecentSearch = (CardView) rootView;

      id = R.id.recent_icon;
      ImageView recentIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentIcon == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ViewRecentSearchItemBinding((CardView) rootView, cardViewRecentSearch, recentIcon,
          searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

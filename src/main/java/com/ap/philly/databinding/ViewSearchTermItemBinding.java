/*
 * Wraps the search term card layout in typed, final view fields. inflate loads the layout,
 * optionally attaches it, and passes the root to bind. bind takes the card from the root by cast
 * and finds one text child by id. It throws, naming the id, if that child is absent.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewSearchTermItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root view, kept under a second name.
   */
  @NonNull
  public final CardView cardViewSearchTerm;

  @NonNull
  public final TextView searchTermText;

  private ViewSearchTermItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewSearchTerm, @NonNull TextView searchTermText) {
    this.rootView = rootView;
    this.cardViewSearchTerm = cardViewSearchTerm;
    this.searchTermText = searchTermText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTermItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchTermItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_search_term_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchTermItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The cast throws ClassCastException for a non-CardView root, before the text lookup.
      CardView cardViewSearchTerm = (CardView) rootView;

      id = R.id.search_term_text;
      TextView searchTermText = ViewBindings.findChildViewById(rootView, id);
      if (searchTermText == null) {
        break missingId;
      }

      return new ViewSearchTermItemBinding((CardView) rootView, cardViewSearchTerm, searchTermText);
    }
    // id can only be search_term_text here, since that is the only lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

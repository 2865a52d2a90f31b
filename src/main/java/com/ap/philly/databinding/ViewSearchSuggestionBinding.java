/*
 * Wraps the search suggestion card layout in typed, final view fields. inflate loads the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind casts the root to a
 * CardView, then finds four children by id in a fixed order. If all are present it builds the
 * binding; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ViewSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root view, kept under a second name.
   */
  @NonNull
  public final CardView cardViewSearchResult;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView suggestionButtonText;

  @NonNull
  public final TextView suggestionDesc;

  @NonNull
  public final TextView suggestionTitle;

  private ViewSearchSuggestionBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewSearchResult, @NonNull View divider,
      @NonNull TextView suggestionButtonText, @NonNull TextView suggestionDesc,
      @NonNull TextView suggestionTitle) {
    this.rootView = rootView;
    this.cardViewSearchResult = cardViewSearchResult;
    this.divider = divider;
    this.suggestionButtonText = suggestionButtonText;
    this.suggestionDesc = suggestionDesc;
    this.suggestionTitle = suggestionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below with addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSuggestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any id is checked.
      CardView cardViewSearchResult = (CardView) rootView;

      // Each lookup writes its id into id before searching, so a break leaves the id that failed.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.suggestionButtonText;
      TextView suggestionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionButtonText == null) {
        break missingId;
      }

      id = R.id.suggestionDesc;
      TextView suggestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDesc == null) {
        break missingId;
      }

      id = R.id.suggestionTitle;
      TextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      return new ViewSearchSuggestionBinding((CardView) rootView, cardViewSearchResult, divider,
          suggestionButtonText, suggestionDesc, suggestionTitle);
    }
    // For example, if divider and suggestionButtonText are found but suggestionDesc is not, the
    // message names suggestionDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the search no-result layout in typed, final view fields. The two inflate overloads load
 * the layout, attach it to a parent if asked, and pass the root to bind. bind looks up each
 * required child by id, in a fixed order. It either builds the binding or throws with the name of
 * the first child it could not find.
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

public final class ViewSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView retrySearchButton;

  /**
   * Holds the same object as the root view. bind fills it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout searchNoResultLayout;

  private ViewSearchNoResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView noResultText, @NonNull TextView retrySearchButton,
      @NonNull RelativeLayout searchNoResultLayout) {
    this.rootView = rootView;
    this.noResultText = noResultText;
    this.retrySearchButton = retrySearchButton;
    this.searchNoResultLayout = searchNoResultLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root is left stand-alone for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches with addView below, so the parent only supplies layout
    // params. When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchNoResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.no_result_text;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.retry_search_button;
      TextView retrySearchButton = ViewBindings.findChildViewById(rootView, id);
      if (retrySearchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout searchNoResultLayout = (RelativeLayout) rootView;

      return new ViewSearchNoResultBinding((RelativeLayout) rootView, noResultText,
          retrySearchButton, searchNoResultLayout);
    }
    // Reached only through a break, so id holds the first absent view. For example, if
    // no_result_text is found but retry_search_button is not, id is retry_search_button.
    // getResourceName turns that id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the most-read section layout: a text view plus a RecyclerView inside a LinearLayout root.
 * inflate loads the layout, optionally attaches it, and passes the root to bind. bind checks both
 * children by id and throws, naming the first absent one, before it builds the binding.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewSectionsMostReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainsRule;

  /**
   * The list itself; its adapter and layout manager are not set here and must be supplied by the
   * caller.
   */
  @NonNull
  public final RecyclerView sectionMostReadRecyclerView;

  private ViewSectionsMostReadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainsRule, @NonNull RecyclerView sectionMostReadRecyclerView) {
    this.rootView = rootView;
    this.explainsRule = explainsRule;
    this.sectionMostReadRecyclerView = sectionMostReadRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionsMostReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionsMostReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_sections_most_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionsMostReadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The children are checked in a fixed order, so when both are absent only explains_rule is
    // reported.
    missingId: {
      id = R.id.explains_rule;
      TextView explainsRule = ViewBindings.findChildViewById(rootView, id);
      if (explainsRule == null) {
        break missingId;
      }

      id = R.id.sectionMostReadRecyclerView;
      RecyclerView sectionMostReadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sectionMostReadRecyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A non-LinearLayout root with both
      // children present therefore fails with ClassCastException, not the missing-view exception.
      return new ViewSectionsMostReadBinding((LinearLayout) rootView, explainsRule,
          sectionMostReadRecyclerView);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

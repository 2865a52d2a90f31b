/*
 * Binds the views of the author sign-off layout, whose root is a LinearLayout, to typed fields.
 * This includes a RecyclerView that holds the author entries. inflate builds the tree and passes
 * it to bind. bind looks up six children by id and aliases one field to the root itself. A missing
 * child ends in an exception naming its id.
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

public final class ViewAuthorSignoffBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is also what signoffLayout holds, since both come from the same root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView authorInfoRv;

  @NonNull
  public final View bottomLineDivider;

  @NonNull
  public final TextView published;

  @NonNull
  public final LinearLayout publishedLayout;

  @NonNull
  public final TextView publishedText;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout signoffLayout;

  @NonNull
  public final View topLineDivider;

  private ViewAuthorSignoffBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView authorInfoRv, @NonNull View bottomLineDivider,
      @NonNull TextView published, @NonNull LinearLayout publishedLayout,
      @NonNull TextView publishedText, @NonNull LinearLayout signoffLayout,
      @NonNull View topLineDivider) {
    this.rootView = rootView;
    this.authorInfoRv = authorInfoRv;
    this.bottomLineDivider = bottomLineDivider;
    this.published = published;
    this.publishedLayout = publishedLayout;
    this.publishedText = publishedText;
    this.signoffLayout = signoffLayout;
    this.topLineDivider = topLineDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorSignoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAuthorSignoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching happens below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_author_signoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorSignoffBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one aborts the binding.
    int id;
    // A null lookup breaks to the throw with id left at the failing view. Example: if
    // published_layout is missing, id is R.id.published_layout when the block exits.
    missingId: {
      id = R.id.author_info_rv;
      RecyclerView authorInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoRv == null) {
        break missingId;
      }

      id = R.id.bottom_line_divider;
      View bottomLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineDivider == null) {
        break missingId;
      }

      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.published_layout;
      LinearLayout publishedLayout = ViewBindings.findChildViewById(rootView, id);
      if (publishedLayout == null) {
        break missingId;
      }

      id = R.id.published_text;
      TextView publishedText = ViewBindings.findChildViewById(rootView, id);
      if (publishedText == null) {
        break missingId;
      }

      // Taken by cast, not by lookup. A root that is not a LinearLayout throws ClassCastException
      // here, after five lookups have passed.
      LinearLayout signoffLayout = (LinearLayout) rootView;

      id = R.id.top_line_divider;
      View topLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (topLineDivider == null) {
        break missingId;
      }

      return new ViewAuthorSignoffBinding((LinearLayout) rootView, authorInfoRv, bottomLineDivider,
          published, publishedLayout, publishedText, signoffLayout, topLineDivider);
    }
    // Only reachable by a break. getResourceName gives a readable name for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

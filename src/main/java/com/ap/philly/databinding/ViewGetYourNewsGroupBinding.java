/*
 * Holds typed references to the view_get_your_news_group layout, whose CardView root is also
 * exposed as bottomGroup, and to its btn_get_your_news child. inflate builds the tree and hands
 * the root to bind, which throws if that child is missing.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewGetYourNewsGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bottomGroup;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View btnGetYourNews;

  private ViewGetYourNewsGroupBinding(@NonNull CardView rootView, @NonNull CardView bottomGroup,
      @NonNull View btnGetYourNews) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.btnGetYourNews = btnGetYourNews;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGetYourNewsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetYourNewsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_get_your_news_group, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetYourNewsGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // bottomGroup is the root cast to CardView, not a searched child, so it and rootView are the
      // same object.
      CardView bottomGroup = (CardView) rootView;

      id = R.id.btn_get_your_news;
      View btnGetYourNews = ViewBindings.findChildViewById(rootView, id);
      if (btnGetYourNews == null) {
        break missingId;
      }

      return new ViewGetYourNewsGroupBinding((CardView) rootView, bottomGroup, btnGetYourNews);
    }
    // Reached only by the break above, so id here is always R.id.btn_get_your_news.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feed_list layout, whose only required view is the cardList RecyclerView. Unlike the
 * detached inflations elsewhere, inflate adds the layout's views straight into the given parent
 * and binds against that parent, so the parent becomes the binding's root.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class FeedListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cardList;

  private FeedListBinding(@NonNull View rootView, @NonNull RecyclerView cardList) {
    this.rootView = rootView;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because inflating into it is the only way this binding gets a root;
    // the two-argument inflate attaches to a non-null parent directly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.feed_list, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cardList;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so a parent of any ViewGroup type can
      // serve as root.
      return new FeedListBinding(rootView, cardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

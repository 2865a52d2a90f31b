/*
 * Wraps the subscription card layout in typed, final view fields under a CardView root. inflate
 * loads the layout, optionally attaches it to a parent, and passes the root to bind. bind finds
 * six children by id, casting the root to CardView partway through. It either builds the binding
 * or throws, naming the first child id it could not find.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.material.button.MaterialButton;

public final class ViewSubscriptionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView articleImage;

  /**
   * A child found by id, distinct from the CardView root.
   */
  @NonNull
  public final RelativeLayout cardLayoutArticle;

  /**
   * The same object as the root view, kept under a second name.
   */
  @NonNull
  public final CardView cardViewArticle;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final MaterialButton learnMore;

  /**
   * Filled from the id title, the last lookup, so it is reported only when every other child is
   * present.
   */
  @NonNull
  public final TextView title;

  private ViewSubscriptionCardBinding(@NonNull CardView rootView,
      @NonNull ImageView articleImage, @NonNull RelativeLayout cardLayoutArticle,
      @NonNull CardView cardViewArticle, @NonNull TextView descTv,
      @NonNull ConstraintLayout imageContainer, @NonNull MaterialButton learnMore,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.articleImage = articleImage;
    this.cardLayoutArticle = cardLayoutArticle;
    this.cardViewArticle = cardViewArticle;
    this.descTv = descTv;
    this.imageContainer = imageContainer;
    this.learnMore = learnMore;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubscriptionCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.cardLayoutArticle;
      RelativeLayout cardLayoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutArticle == null) {
        break missingId;
      }

      // This cast sits between lookups. A non-CardView root with articleImage or cardLayoutArticle
      // absent throws the missing-view exception first. With both present, it throws
      // ClassCastException here instead.
      CardView cardViewArticle = (CardView) rootView;

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // The found view is assigned as a MaterialButton, so a view with this id of another type
      // throws ClassCastException.
      id = R.id.learn_more;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSubscriptionCardBinding((CardView) rootView, articleImage, cardLayoutArticle,
          cardViewArticle, descTv, imageContainer, learnMore, title);
    }
    // id holds the first lookup that broke out. For example, with articleImage, cardLayoutArticle
    // and descTv found but imageContainer absent, the message names imageContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

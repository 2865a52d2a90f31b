/*
 * Binds the views of the loud article feed card layout, whose root is a CardView, to typed fields.
 * The inflate overloads build the view tree and always end in bind. bind finds each required child
 * by id in a fixed order and fails on the first one missing. Fields are set once in the private
 * constructor and never change, so a binding always points at the views it was built from.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.ap.philly.Views.VerticalTextView;

public final class ViewArticleFeedCardLoudBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind fills it by casting the view it is given, so that
   * view must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final RelativeLayout articleImageLayout;

  @NonNull
  public final VerticalTextView articleSection;

  @NonNull
  public final ImageButton bookmarkIC;

  @NonNull
  public final LinearLayout buttonGroup;

  /**
   * Refers to the same object as rootView, because bind takes it from the given view instead of
   * looking up a child.
   */
  @NonNull
  public final CardView cardViewArticle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateArticle;

  @NonNull
  public final TextView headlineArticle;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final View padding;

  @NonNull
  public final ImageButton shareIC;

  @NonNull
  public final TextView synopsisArticle;

  private ViewArticleFeedCardLoudBinding(@NonNull CardView rootView, @NonNull TextView articleAuthor,
      @NonNull ImageView articleImage, @NonNull RelativeLayout articleImageLayout,
      @NonNull VerticalTextView articleSection, @NonNull ImageButton bookmarkIC,
      @NonNull LinearLayout buttonGroup, @NonNull CardView cardViewArticle,
      @NonNull LinearLayout contentLayout, @NonNull TextView dateArticle,
      @NonNull TextView headlineArticle, @NonNull ConstraintLayout imageContainer,
      @NonNull View padding, @NonNull ImageButton shareIC, @NonNull TextView synopsisArticle) {
    this.rootView = rootView;
    this.articleAuthor = articleAuthor;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.articleSection = articleSection;
    this.bookmarkIC = bookmarkIC;
    this.buttonGroup = buttonGroup;
    this.cardViewArticle = cardViewArticle;
    this.contentLayout = contentLayout;
    this.dateArticle = dateArticle;
    this.headlineArticle = headlineArticle;
    this.imageContainer = imageContainer;
    this.padding = padding;
    this.shareIC = shareIC;
    this.synopsisArticle = synopsisArticle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card gets no layout params from a parent and is not added to
   * any hierarchy.
   */
  @NonNull
  public static ViewArticleFeedCardLoudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleFeedCardLoudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, and passing false stops
    // the inflater from attaching. Attaching happens below only when asked. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_article_feed_card_loud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleFeedCardLoudBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one aborts the binding.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and going
    // straight to the throw, with id still set to the id being sought. Example: if articleAuthor
    // resolves but articleImage does not, id equals R.id.articleImage when the block is left.
    missingId: {
      id = R.id.articleAuthor;
      TextView articleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthor == null) {
        break missingId;
      }

      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleImageLayout;
      RelativeLayout articleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleImageLayout == null) {
        break missingId;
      }

      id = R.id.articleSection;
      VerticalTextView articleSection = ViewBindings.findChildViewById(rootView, id);
      if (articleSection == null) {
        break missingId;
      }

      id = R.id.bookmarkIC;
      ImageButton bookmarkIC = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIC == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      // The card is the root itself, taken by cast rather than looked up. A root that is not a
      // CardView throws ClassCastException here, and only after the first six lookups have
      // succeeded.
      CardView cardViewArticle = (CardView) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dateArticle;
      TextView dateArticle = ViewBindings.findChildViewById(rootView, id);
      if (dateArticle == null) {
        break missingId;
      }

      id = R.id.headlineArticle;
      TextView headlineArticle = ViewBindings.findChildViewById(rootView, id);
      if (headlineArticle == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.padding;
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      id = R.id.shareIC;
      ImageButton shareIC = ViewBindings.findChildViewById(rootView, id);
      if (shareIC == null) {
        break missingId;
      }

      id = R.id.synopsisArticle;
      TextView synopsisArticle = ViewBindings.findChildViewById(rootView, id);
      if (synopsisArticle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and cardViewArticle hold the
      // same object.
      return new ViewArticleFeedCardLoudBinding((CardView) rootView, articleAuthor, articleImage,
          articleImageLayout, articleSection, bookmarkIC, buttonGroup, cardViewArticle,
          contentLayout, dateArticle, headlineArticle, imageContainer, padding, shareIC,
          synopsisArticle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message names the missing view. It throws Resources.NotFoundException instead if
    // the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

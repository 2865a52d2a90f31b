/*
 * Binds the views of the "NP" article feed card layout, whose root is a CardView, to typed fields.
 * Each inflate overload builds the tree and then calls bind. bind looks up every required child by
 * id and throws on the first one absent. The private constructor fills the fields once, and they
 * are final afterwards.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewArticleFeedCardNpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view passed in, so that view must be a
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView articleAuthorNP;

  @NonNull
  public final TextView articleSectionNP;

  @NonNull
  public final ImageButton bookmarkICNP;

  @NonNull
  public final RelativeLayout cardLayoutArticleNP;

  /**
   * The same object as rootView. bind takes it from the root by cast, not from a child lookup.
   */
  @NonNull
  public final CardView cardViewArticleNP;

  @NonNull
  public final TextView dateArticleNP;

  @NonNull
  public final TextView descriptionArticleNP;

  @NonNull
  public final ConstraintLayout descriptionContainer;

  @NonNull
  public final View dividerNP;

  @NonNull
  public final TextView headlineArticleNP;

  @NonNull
  public final ImageButton shareICNP;

  private ViewArticleFeedCardNpBinding(@NonNull CardView rootView,
      @NonNull TextView articleAuthorNP, @NonNull TextView articleSectionNP,
      @NonNull ImageButton bookmarkICNP, @NonNull RelativeLayout cardLayoutArticleNP,
      @NonNull CardView cardViewArticleNP, @NonNull TextView dateArticleNP,
      @NonNull TextView descriptionArticleNP, @NonNull ConstraintLayout descriptionContainer,
      @NonNull View dividerNP, @NonNull TextView headlineArticleNP,
      @NonNull ImageButton shareICNP) {
    this.rootView = rootView;
    this.articleAuthorNP = articleAuthorNP;
    this.articleSectionNP = articleSectionNP;
    this.bookmarkICNP = bookmarkICNP;
    this.cardLayoutArticleNP = cardLayoutArticleNP;
    this.cardViewArticleNP = cardViewArticleNP;
    this.dateArticleNP = dateArticleNP;
    this.descriptionArticleNP = descriptionArticleNP;
    this.descriptionContainer = descriptionContainer;
    this.dividerNP = dividerNP;
    this.headlineArticleNP = headlineArticleNP;
    this.shareICNP = shareICNP;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleFeedCardNpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleFeedCardNpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to make matching layout params. Attachment is decided
    // separately below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_article_feed_card_np, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleFeedCardNpBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one aborts the binding.
    int id;
    // Lookups run in the order written, and any break leaves id holding the id that failed.
    // Example: if articleAuthorNP, articleSectionNP and bookmarkICNP are found but
    // cardLayoutArticleNP is not, the throw reports R.id.cardLayoutArticleNP.
    missingId: {
      id = R.id.articleAuthorNP;
      TextView articleAuthorNP = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthorNP == null) {
        break missingId;
      }

      id = R.id.articleSectionNP;
      TextView articleSectionNP = ViewBindings.findChildViewById(rootView, id);
      if (articleSectionNP == null) {
        break missingId;
      }

      id = R.id.bookmarkICNP;
      ImageButton bookmarkICNP = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkICNP == null) {
        break missingId;
      }

      id = R.id.cardLayoutArticleNP;
      RelativeLayout cardLayoutArticleNP = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutArticleNP == null) {
        break missingId;
      }

      // No lookup is done for the card. The root is cast, so a non-CardView root throws
      // ClassCastException at this point, after four lookups have passed.
      CardView cardViewArticleNP = (CardView) rootView;

      id = R.id.dateArticleNP;
      TextView dateArticleNP = ViewBindings.findChildViewById(rootView, id);
      if (dateArticleNP == null) {
        break missingId;
      }

      id = R.id.descriptionArticleNP;
      TextView descriptionArticleNP = ViewBindings.findChildViewById(rootView, id);
      if (descriptionArticleNP == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      ConstraintLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.dividerNP;
      View dividerNP = ViewBindings.findChildViewById(rootView, id);
      if (dividerNP == null) {
        break missingId;
      }

      id = R.id.headlineArticleNP;
      TextView headlineArticleNP = ViewBindings.findChildViewById(rootView, id);
      if (headlineArticleNP == null) {
        break missingId;
      }

      id = R.id.shareICNP;
      ImageButton shareICNP = ViewBindings.findChildViewById(rootView, id);
      if (shareICNP == null) {
        break missingId;
      }

      // Both rootView and cardViewArticleNP receive the root, so they are one object.
      return new ViewArticleFeedCardNpBinding((CardView) rootView, articleAuthorNP,
          articleSectionNP, bookmarkICNP, cardLayoutArticleNP, cardViewArticleNP, dateArticleNP,
          descriptionArticleNP, descriptionContainer, dividerNP, headlineArticleNP, shareICNP);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable resource name
    // for the message, and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

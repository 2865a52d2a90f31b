/*
 * Holds typed references to the view_nativo_article_feed_card layout. It has a CardView root, also
 * exposed as cardViewArticle, that holds four TextViews, an ImageView, a RelativeLayout and a
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind resolves seven
 * children by ID in field order and either returns a binding with every field set or throws,
 * naming the first child not found.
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

public final class ViewNativoArticleFeedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final TextView articleBy;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final TextView articleSection;

  @NonNull
  public final RelativeLayout cardLayoutArticle;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final CardView cardViewArticle;

  @NonNull
  public final TextView headlineArticle;

  @NonNull
  public final ConstraintLayout imageContainer;

  private ViewNativoArticleFeedCardBinding(@NonNull CardView rootView,
      @NonNull TextView articleAuthor, @NonNull TextView articleBy,
      @NonNull ImageView articleImage, @NonNull TextView articleSection,
      @NonNull RelativeLayout cardLayoutArticle, @NonNull CardView cardViewArticle,
      @NonNull TextView headlineArticle, @NonNull ConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.articleAuthor = articleAuthor;
    this.articleBy = articleBy;
    this.articleImage = articleImage;
    this.articleSection = articleSection;
    this.cardLayoutArticle = cardLayoutArticle;
    this.cardViewArticle = cardViewArticle;
    this.headlineArticle = headlineArticle;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNativoArticleFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNativoArticleFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches here, so the result is this
    // layout's root.
    View root = inflater.inflate(R.layout.view_nativo_article_feed_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNativoArticleFeedCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in field order, and id is reassigned before each one, so a break leaves it
    // on the failing one. If articleImage were missing, articleAuthor and articleBy would be
    // found, the third check would break, and the message would name R.id.articleImage.
    missingId: {
      id = R.id.articleAuthor;
      TextView articleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (articleAuthor == null) {
        break missingId;
      }

      id = R.id.articleBy;
      TextView articleBy = ViewBindings.findChildViewById(rootView, id);
      if (articleBy == null) {
        break missingId;
      }

      id = R.id.articleImage;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleSection;
      TextView articleSection = ViewBindings.findChildViewById(rootView, id);
      if (articleSection == null) {
        break missingId;
      }

      id = R.id.cardLayoutArticle;
      RelativeLayout cardLayoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutArticle == null) {
        break missingId;
      }

      // Taken from the root by cast, since the lookup helper scans only below the root. Its place
      // between lookups follows field order and does not change which ID a failure reports. A root
      // that is not a CardView throws ClassCastException here.
      CardView cardViewArticle = (CardView) rootView;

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

      return new ViewNativoArticleFeedCardBinding((CardView) rootView, articleAuthor, articleBy,
          articleImage, articleSection, cardLayoutArticle, cardViewArticle, headlineArticle,
          imageContainer);
    }
    // Reached only through a break, this turns the numeric ID into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

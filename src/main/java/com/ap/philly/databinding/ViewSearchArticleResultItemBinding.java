/*
 * Binds the view_search_article_result_item layout to typed fields for an article's title, byline
 * and publish time, an image with its layout, a play-video image with its layout, a container and
 * a divider, and its CardView root is also exposed as cardViewSearchResult. inflate builds the
 * root and defers to bind, which requires every one of those children and throws a
 * NullPointerException with the first missing id's resource name. A successful bind therefore
 * guarantees that every public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewSearchArticleResultItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView articleByLine;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final RelativeLayout articleImageLayout;

  @NonNull
  public final TextView articlePublishTime;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final CardView cardViewSearchResult;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * divider is kept as a plain View, so only View-level members such as visibility are available
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView playVideoImage;

  @NonNull
  public final RelativeLayout playVideoLayout;

  private ViewSearchArticleResultItemBinding(@NonNull CardView rootView,
      @NonNull TextView articleByLine, @NonNull ImageView articleImage,
      @NonNull RelativeLayout articleImageLayout, @NonNull TextView articlePublishTime,
      @NonNull TextView articleTitle, @NonNull CardView cardViewSearchResult,
      @NonNull RelativeLayout containerLayout, @NonNull View divider,
      @NonNull ImageView playVideoImage, @NonNull RelativeLayout playVideoLayout) {
    this.rootView = rootView;
    this.articleByLine = articleByLine;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.articlePublishTime = articlePublishTime;
    this.articleTitle = articleTitle;
    this.cardViewSearchResult = cardViewSearchResult;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.playVideoImage = playVideoImage;
    this.playVideoLayout = playVideoLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchArticleResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchArticleResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false so the call returns the card itself, and when attaching is
    // requested it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_article_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchArticleResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine children are looked up in the order the fields are declared, each storing its id before
    // its lookup. For example, if article_title is missing, the byline, image, image layout and
    // publish time checks pass, id becomes R.id.article_title and the break skips the remaining
    // checks.
    missingId: {
      id = R.id.article_by_line;
      TextView articleByLine = ViewBindings.findChildViewById(rootView, id);
      if (articleByLine == null) {
        break missingId;
      }

      id = R.id.article_image;
      ImageView articleImage = ViewBindings.findChildViewById(rootView, id);
      if (articleImage == null) {
        break missingId;
      }

      id = R.id.articleImageLayout;
      RelativeLayout articleImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleImageLayout == null) {
        break missingId;
      }

      id = R.id.article_publish_time;
      TextView articlePublishTime = ViewBindings.findChildViewById(rootView, id);
      if (articlePublishTime == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      // The card is the root itself, so this step neither changes id nor can break out, and it
      // fails only for a root that is not a CardView, with a ClassCastException.
      CardView cardViewSearchResult = (CardView) rootView;

      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.playVideoImage;
      ImageView playVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (playVideoImage == null) {
        break missingId;
      }

      id = R.id.playVideoLayout;
      RelativeLayout playVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playVideoLayout == null) {
        break missingId;
      }

      return new ViewSearchArticleResultItemBinding((CardView) rootView, articleByLine, articleImage,
          articleImageLayout, articlePublishTime, articleTitle, cardViewSearchResult,
          containerLayout, divider, playVideoImage, playVideoLayout);
    }
    // getResourceName turns the stored id into its full package:type/entry name, which becomes the
    // text of the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

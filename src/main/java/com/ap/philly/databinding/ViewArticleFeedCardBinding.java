/*
 * Binds the view_article_feed_card layout, a CardView root whose children cover headline, image,
 * author, date, section, synopsis, live-blog label, sports-betting block, video overlays, share
 * and bookmark buttons, and a timeline RecyclerView. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up each child by id in a fixed order and either returns
 * a binding holding every reference or throws naming the first absent child. Every field is
 * required, so a layout that drops any of these ids cannot be bound by this class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;

public final class ViewArticleFeedCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; cardViewArticle refers to the same object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Bound from the id articleAuthor. Field names match their ids except blinkDotText, buttonGroup,
   * liveBlogLayout and liveBlogText, whose ids are written with underscores.
   */
  @NonNull
  public final TextView articleAuthor;

  @NonNull
  public final ImageView articleImage;

  @NonNull
  public final RelativeLayout articleImageLayout;

  @NonNull
  public final TextView articleSection;

  @NonNull
  public final LinearLayout articleSectionLayout;

  /**
   * Looked up under blink_dot_text.
   */
  @NonNull
  public final TextView blinkDotText;

  /**
   * Declared as ImageButton, so a layout that defines bookmarkIC as a plain ImageView fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageButton bookmarkIC;

  /**
   * Looked up under button_group.
   */
  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final LinearLayout cardLayoutArticle;

  /**
   * No child lookup backs this field: bind assigns the root here, so this field and getRoot return
   * the same CardView.
   */
  @NonNull
  public final CardView cardViewArticle;

  @NonNull
  public final TextView dateArticle;

  /**
   * Typed as ImageView, unlike shareIC and bookmarkIC, so the layout element must be an ImageView
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView headlineArticle;

  /**
   * The only ConstraintLayout in this binding; bind requires that class or a subclass for this id.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * Looked up under live_blog_layout, while liveBlogText comes from live_blog_text.
   */
  @NonNull
  public final LinearLayout liveBlogLayout;

  @NonNull
  public final TextView liveBlogText;

  @NonNull
  public final RelativeLayout mainDishVideo;

  @NonNull
  public final ImageView playVideoImage;

  @NonNull
  public final RelativeLayout playVideoLayout;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final ImageButton shareIC;

  @NonNull
  public final TextView sportBettingDes;

  @NonNull
  public final RelativeLayout sportBettingFirstLine;

  @NonNull
  public final RelativeLayout sportBettingLayout;

  @NonNull
  public final TextView sportBettingTitle;

  @NonNull
  public final TextView synopsisArticle;

  @NonNull
  public final RelativeLayout timeLineLayout;

  /**
   * Only the list reference is kept; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView timeLinesRCV;

  @NonNull
  public final RelativeLayout youtubeVideo;

  /**
   * Private, so instances come only from bind, which has found every argument before construction.
   */
  private ViewArticleFeedCardBinding(@NonNull CardView rootView, @NonNull TextView articleAuthor,
      @NonNull ImageView articleImage, @NonNull RelativeLayout articleImageLayout,
      @NonNull TextView articleSection, @NonNull LinearLayout articleSectionLayout,
      @NonNull TextView blinkDotText, @NonNull ImageButton bookmarkIC,
      @NonNull LinearLayout buttonGroup, @NonNull LinearLayout cardLayoutArticle,
      @NonNull CardView cardViewArticle, @NonNull TextView dateArticle,
      @NonNull ImageView expandButton, @NonNull TextView headlineArticle,
      @NonNull ConstraintLayout imageContainer, @NonNull LinearLayout liveBlogLayout,
      @NonNull TextView liveBlogText, @NonNull RelativeLayout mainDishVideo,
      @NonNull ImageView playVideoImage, @NonNull RelativeLayout playVideoLayout,
      @NonNull ImageView sectionIcon, @NonNull ImageButton shareIC,
      @NonNull TextView sportBettingDes, @NonNull RelativeLayout sportBettingFirstLine,
      @NonNull RelativeLayout sportBettingLayout, @NonNull TextView sportBettingTitle,
      @NonNull TextView synopsisArticle, @NonNull RelativeLayout timeLineLayout,
      @NonNull RecyclerView timeLinesRCV, @NonNull RelativeLayout youtubeVideo) {
    this.rootView = rootView;
    this.articleAuthor = articleAuthor;
    this.articleImage = articleImage;
    this.articleImageLayout = articleImageLayout;
    this.articleSection = articleSection;
    this.articleSectionLayout = articleSectionLayout;
    this.blinkDotText = blinkDotText;
    this.bookmarkIC = bookmarkIC;
    this.buttonGroup = buttonGroup;
    this.cardLayoutArticle = cardLayoutArticle;
    this.cardViewArticle = cardViewArticle;
    this.dateArticle = dateArticle;
    this.expandButton = expandButton;
    this.headlineArticle = headlineArticle;
    this.imageContainer = imageContainer;
    this.liveBlogLayout = liveBlogLayout;
    this.liveBlogText = liveBlogText;
    this.mainDishVideo = mainDishVideo;
    this.playVideoImage = playVideoImage;
    this.playVideoLayout = playVideoLayout;
    this.sectionIcon = sectionIcon;
    this.shareIC = shareIC;
    this.sportBettingDes = sportBettingDes;
    this.sportBettingFirstLine = sportBettingFirstLine;
    this.sportBettingLayout = sportBettingLayout;
    this.sportBettingTitle = sportBettingTitle;
    this.synopsisArticle = synopsisArticle;
    this.timeLineLayout = timeLineLayout;
    this.timeLinesRCV = timeLinesRCV;
    this.youtubeVideo = youtubeVideo;
  }

  /**
   * The return type narrows ViewBinding's View to CardView, so callers get card methods without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container to build layout params from, so the root's
   * layout attributes take effect only once it is added somewhere with params.
   */
  @NonNull
  public static ViewArticleFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false and adding afterwards means bind always receives
    // the card, whereas attachToRoot true would make inflate return parent itself.
    View root = inflater.inflate(R.layout.view_article_feed_card, parent, false);
    // parent must be non-null here; null with attachToParent true throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleFeedCardBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // A failed lookup breaks out with id still holding the searched id and skips the return.
    // Reaching the code after the block therefore always means some child was not found.
    missingId: {
      // Checks follow alphabetical field order, which decides which child is reported when several
      // are missing. For example, with both dateArticle and youtubeVideo absent, the message names
      // dateArticle.
      id = R.id.articleAuthor;
      // findChildViewById searches rootView's children and their subtrees and casts to the
      // declared type. A view with this id but another class therefore throws ClassCastException
      // instead of being reported as missing.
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
      TextView articleSection = ViewBindings.findChildViewById(rootView, id);
      if (articleSection == null) {
        break missingId;
      }

      id = R.id.articleSectionLayout;
      LinearLayout articleSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleSectionLayout == null) {
        break missingId;
      }

      id = R.id.blink_dot_text;
      TextView blinkDotText = ViewBindings.findChildViewById(rootView, id);
      if (blinkDotText == null) {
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

      id = R.id.cardLayoutArticle;
      LinearLayout cardLayoutArticle = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutArticle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so it cannot trigger a missing-id break. A root
      // that is not a CardView throws ClassCastException here, before dateArticle is checked.
      CardView cardViewArticle = (CardView) rootView;

      id = R.id.dateArticle;
      TextView dateArticle = ViewBindings.findChildViewById(rootView, id);
      if (dateArticle == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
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

      id = R.id.live_blog_layout;
      LinearLayout liveBlogLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogLayout == null) {
        break missingId;
      }

      id = R.id.live_blog_text;
      TextView liveBlogText = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogText == null) {
        break missingId;
      }

      id = R.id.mainDishVideo;
      RelativeLayout mainDishVideo = ViewBindings.findChildViewById(rootView, id);
      if (mainDishVideo == null) {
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

      id = R.id.sectionIcon;
      ImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (sectionIcon == null) {
        break missingId;
      }

      id = R.id.shareIC;
      ImageButton shareIC = ViewBindings.findChildViewById(rootView, id);
      if (shareIC == null) {
        break missingId;
      }

      id = R.id.sportBettingDes;
      TextView sportBettingDes = ViewBindings.findChildViewById(rootView, id);
      if (sportBettingDes == null) {
        break missingId;
      }

      id = R.id.sportBettingFirstLine;
      RelativeLayout sportBettingFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (sportBettingFirstLine == null) {
        break missingId;
      }

      id = R.id.sportBettingLayout;
      RelativeLayout sportBettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportBettingLayout == null) {
        break missingId;
      }

      id = R.id.sportBettingTitle;
      TextView sportBettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportBettingTitle == null) {
        break missingId;
      }

      id = R.id.synopsisArticle;
      TextView synopsisArticle = ViewBindings.findChildViewById(rootView, id);
      if (synopsisArticle == null) {
        break missingId;
      }

      id = R.id.timeLineLayout;
      RelativeLayout timeLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLineLayout == null) {
        break missingId;
      }

      id = R.id.timeLinesRCV;
      RecyclerView timeLinesRCV = ViewBindings.findChildViewById(rootView, id);
      if (timeLinesRCV == null) {
        break missingId;
      }

      id = R.id.youtubeVideo;
      RelativeLayout youtubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (youtubeVideo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a static type,
      // so swapping two TextViews such as headlineArticle and synopsisArticle would compile and
      // bind the wrong views.
      return new ViewArticleFeedCardBinding((CardView) rootView, articleAuthor, articleImage,
          articleImageLayout, articleSection, articleSectionLayout, blinkDotText, bookmarkIC,
          buttonGroup, cardLayoutArticle, cardViewArticle, dateArticle, expandButton,
          headlineArticle, imageContainer, liveBlogLayout, liveBlogText, mainDishVideo,
          playVideoImage, playVideoLayout, sectionIcon, shareIC, sportBettingDes,
          sportBettingFirstLine, sportBettingLayout, sportBettingTitle, synopsisArticle,
          timeLineLayout, timeLinesRCV, youtubeVideo);
    }
    // The message joins the fixed prefix with the resource name, so a missing timeLinesRCV reports
    // a name ending in id/timeLinesRCV rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding; any missing child ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

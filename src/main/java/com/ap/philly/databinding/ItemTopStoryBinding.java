/*
 * Holds typed references to the views of the top-story item layout: a CardView root containing
 * image, title, byline, bookmark, share, play-video and live-blog views. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind, and
 * both paths end in bind. bind looks up each child id in a fixed order and stops at the first one
 * it cannot find. The private constructor is reached only from bind, so every instance has all
 * thirteen public view fields set, and getRoot returns the same CardView.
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

public final class ItemTopStoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomDotSpace;

  @NonNull
  public final RelativeLayout bottomGroup;

  @NonNull
  public final ImageView btnPlayVideo;

  /**
   * Not looked up by id: bind fills it with the root itself, so cardView and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imvTopStory;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout liveBlogTag;

  @NonNull
  public final TextView liveBlogText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlTitleGroup;

  @NonNull
  public final TextView tvTopStoryByline;

  @NonNull
  public final TextView tvTopStoryTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Several parameters
   * share a type, so the order here must match the argument list in bind; a swap would still
   * compile but would leave a field pointing at the wrong view.
   */
  private ItemTopStoryBinding(@NonNull CardView rootView, @NonNull View bottomDotSpace,
      @NonNull RelativeLayout bottomGroup, @NonNull ImageView btnPlayVideo,
      @NonNull CardView cardView, @NonNull ImageView imvTopStory, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivShare, @NonNull RelativeLayout liveBlogTag,
      @NonNull TextView liveBlogText, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout rlTitleGroup, @NonNull TextView tvTopStoryByline,
      @NonNull TextView tvTopStoryTitle) {
    this.rootView = rootView;
    this.bottomDotSpace = bottomDotSpace;
    this.bottomGroup = bottomGroup;
    this.btnPlayVideo = btnPlayVideo;
    this.cardView = cardView;
    this.imvTopStory = imvTopStory;
    this.ivBookmark = ivBookmark;
    this.ivShare = ivShare;
    this.liveBlogTag = liveBlogTag;
    this.liveBlogText = liveBlogText;
    this.relativeLayout = relativeLayout;
    this.rlTitleGroup = rlTitleGroup;
    this.tvTopStoryByline = tvTopStoryByline;
    this.tvTopStoryTitle = tvTopStoryTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root are not turned
    // into LayoutParams, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies LayoutParams for the root, so the returned view
    // is always the item root rather than the parent; attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_top_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break out of this labeled block leaves id
    // naming the first view not found, and later ids are never searched. For example, if
    // btn_play_video is absent, the first two lookups succeed, the third breaks, and the error
    // names btn_play_video.
    missingId: {
      id = R.id.bottom_dot_space;
      View bottomDotSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomDotSpace == null) {
        break missingId;
      }

      id = R.id.bottom_group;
      RelativeLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.btn_play_video;
      ImageView btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      // The root itself serves as cardView. This cast throws ClassCastException if the layout root
      // is not a CardView, but only after the first three lookups have succeeded.
      CardView cardView = (CardView) rootView;

      id = R.id.imv_top_story;
      ImageView imvTopStory = ViewBindings.findChildViewById(rootView, id);
      if (imvTopStory == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.live_blog_tag;
      RelativeLayout liveBlogTag = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogTag == null) {
        break missingId;
      }

      id = R.id.live_blog_text;
      TextView liveBlogText = ViewBindings.findChildViewById(rootView, id);
      if (liveBlogText == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_group;
      RelativeLayout rlTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleGroup == null) {
        break missingId;
      }

      id = R.id.tv_top_story_byline;
      TextView tvTopStoryByline = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStoryByline == null) {
        break missingId;
      }

      id = R.id.tv_top_story_title;
      TextView tvTopStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopStoryTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once, already cast, as cardView.
      return new ItemTopStoryBinding((CardView) rootView, bottomDotSpace, bottomGroup, btnPlayVideo,
          cardView, imvTopStory, ivBookmark, ivShare, liveBlogTag, liveBlogText, relativeLayout,
          rlTitleGroup, tvTopStoryByline, tvTopStoryTitle);
    }
    // getResourceName yields the full name in the form package:id/entry, so the message identifies
    // the missing view even though only the int id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

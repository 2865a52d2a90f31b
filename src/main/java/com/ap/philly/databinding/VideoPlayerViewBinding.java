/*
 * Binds the video_player_view layout, exposing typed, non-null references to the views around an
 * ExoPlayer PlayerView and SubtitleView. Either inflate overload inflates the layout and passes
 * the new root to bind, which looks up each required child by id and throws on the first it cannot
 * find. bind also accepts a tree inflated elsewhere. The binding keeps only the references
 * collected at bind time and does no further lookups.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class VideoPlayerViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as videoLayoutContainer, so both fields hold the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnStart;

  /**
   * Filled from the id empty_space; likewise playerView comes from player_view.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final SubtitleView subtitle;

  @NonNull
  public final TextView videoBy;

  @NonNull
  public final TextView videoDescription;

  @NonNull
  public final LinearLayout videoDescriptionLayout;

  @NonNull
  public final LinearLayout videoLayoutContainer;

  private VideoPlayerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnStart,
      @NonNull View emptySpace, @NonNull ProgressBar loading, @NonNull PlayerView playerView,
      @NonNull ImageView promoImage, @NonNull SubtitleView subtitle, @NonNull TextView videoBy,
      @NonNull TextView videoDescription, @NonNull LinearLayout videoDescriptionLayout,
      @NonNull LinearLayout videoLayoutContainer) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.emptySpace = emptySpace;
    this.loading = loading;
    this.playerView = playerView;
    this.promoImage = promoImage;
    this.subtitle = subtitle;
    this.videoBy = videoBy;
    this.videoDescription = videoDescription;
    this.videoDescriptionLayout = videoDescriptionLayout;
    this.videoLayoutContainer = videoLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view. Attaching separately keeps bind working on this layout's root,
    // since attachToRoot true would make inflate return parent instead.
    View root = inflater.inflate(R.layout.video_player_view, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its resource name.
    int id;
    // id always holds the lookup in progress, so after a break it names the absent child. When
    // several children are absent, the first one in this order is reported.
    missingId: {
      id = R.id.btnStart;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException here rather than counting as missing.
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubtitleView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.videoBy;
      TextView videoBy = ViewBindings.findChildViewById(rootView, id);
      if (videoBy == null) {
        break missingId;
      }

      id = R.id.videoDescription;
      TextView videoDescription = ViewBindings.findChildViewById(rootView, id);
      if (videoDescription == null) {
        break missingId;
      }

      id = R.id.videoDescriptionLayout;
      LinearLayout videoDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionLayout == null) {
        break missingId;
      }

      // This is not looked up: it is the root itself, cast to LinearLayout, so a root of a
      // different class fails here with ClassCastException.
      LinearLayout videoLayoutContainer = (LinearLayout) rootView;

      return new VideoPlayerViewBinding((LinearLayout) rootView, btnStart, emptySpace, loading,
          playerView, promoImage, subtitle, videoBy, videoDescription, videoDescriptionLayout,
          videoLayoutContainer);
    }
    // getResourceName turns the int into a package:type/name string, so a missing subtitle child
    // yields a message ending in id/subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

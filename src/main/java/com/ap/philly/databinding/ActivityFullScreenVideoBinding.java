/*
 * Binds the activity_full_screen_video layout, exposing its RelativeLayout root and five child
 * views: two ImageViews, a ProgressBar, an ExoPlayer PlayerView and a SubtitleView. inflate
 * creates the view tree and delegates to bind. bind resolves each view by id under the root and
 * constructs the binding only when all five are present.
 */
package com.ap.philly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ap.philly.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final SubtitleView subtitle;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private ActivityFullScreenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnStart, @NonNull ProgressBar loading, @NonNull PlayerView playerView,
      @NonNull ImageView promoImage, @NonNull SubtitleView subtitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.loading = loading;
    this.playerView = playerView;
    this.promoImage = promoImage;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the returned root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflater's return value as this layout's own root,
    // which bind requires. If attachToParent is true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      // The cast assumes the root is a RelativeLayout, matching getRoot's return type.
      return new ActivityFullScreenVideoBinding((RelativeLayout) rootView, btnStart, loading,
          playerView, promoImage, subtitle);
    }
    // For example, if player_view and subtitle are both absent, the lookup stops at player_view
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

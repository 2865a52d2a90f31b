/*
 * Embeds a video element in a page: it inflates the player layout, wires a VideoController to it,
 * and plays the element's URL through the ExoPlayerViewManager instance fetched for the element's
 * key. The controller calls back into this view through the MediaPlayerControl methods to start,
 * pause, mute, read position and duration, and toggle captions, and each of these goes to the
 * manager's player. onCreateView must run before the lifecycle resume event, because resuming uses
 * the binding and the controller that it creates. On resume the player is prepared and brought to
 * the foreground, and on pause it is sent to the background.
 */
package com.ap.philly.Views.ContentElements;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ap.philly.Global.SequenceId;
import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.VideoPlayerViewBinding;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ExoPlayerViewManager;

public class CustomVideoPlayerView extends LinearLayout implements VideoController.MediaPlayerControl, LifecycleObserver {

    private Activity mActivity;
    private VideoElement mVideoElement;
    private String videoUrl;
    private ExoPlayerViewManager exoPlayerViewManager;
    private VideoController mController;
    private VideoPlayerViewBinding binding;

    public TextView getVideoBy() {
        return binding.videoBy;
    }

    public TextView getVideoDescription() {
        return binding.videoDescription;
    }

    public VideoElement getVideoElement() {
        return mVideoElement;
    }

    public CustomVideoPlayerView(Context context) {
        super(context);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The activity is kept for inflation and for the controller; the player manager is looked up
     * once by the element's key and is reused by the playback methods.
     */
    public CustomVideoPlayerView(Activity activity, VideoElement videoElement) {
        super(activity);
        this.mActivity = activity;
        this.mVideoElement = videoElement;
        videoUrl = videoElement.getVideoURL();
        exoPlayerViewManager = ExoPlayerViewManager.getInstance(videoElement.getKey());
    }

    public View onCreateView(boolean smallSpace) {
        binding = VideoPlayerViewBinding.inflate(mActivity.getLayoutInflater());
        View view = binding.getRoot();
        if (smallSpace && TextUtils.isEmpty(view.getTag().toString())) {
            view.setLayoutParams(Utils.setLayoutMargin(mActivity, false, true, true));
        } else {
            view.setLayoutParams(Utils.setLayoutMargin(mActivity, true, true, false));
        }
        initView();

        initControllerView(view.getRootView(), smallSpace);
        return view;
    }

    private void initView() {
        if (binding.playerView.getSubtitleView() != null)
            binding.playerView.getSubtitleView().setVisibility(View.GONE);
        // Each inflated player gets new ids from SequenceId for its credit and description views,
        // so several players on one screen do not share the ids from the layout.
        int idVideoBy = SequenceId.nextValue();
        binding.videoBy.setId(idVideoBy);
        int idVideoDescription = SequenceId.nextValue();
        binding.videoDescription.setId(idVideoDescription);
    }

    private void initControllerView(View root, boolean smallSpace) {
        //initController
        mController = new VideoController(mActivity);
        mController.setMediaPlayer(this, mVideoElement);
        mController.initControllerView(root, smallSpace);
    }

    /**
     * Does nothing until onCreateView has created the controller; otherwise it starts playback
     * through the controller, shows its controls and refreshes the play/pause icon.
     */
    public void playVideo() {
        if (mController != null) {
            mController.start();
            mController.setVisibilityControlView(true);
            mController.updatePausePlayIcon();
        }
    }

    private void initializePlayer() {
        // Preparing the player needs the binding's player view and subtitle view, so this works
        // only after onCreateView.
        exoPlayerViewManager.prepareExoPlayer(getContext(), binding.playerView, binding.subtitle, mController);
        exoPlayerViewManager.goToForeground();
        if (mVideoElement != null) {
            // The credit line is hidden when no credit text comes back. The description falls back
            // from the description's basic text to the headline's basic text, and it is hidden
            // when neither has text.
            String imageBy = Utils.generateCreditSourceForVideo(mVideoElement.getImageCredits());
            if (!TextUtils.isEmpty(imageBy)) {
                binding.videoBy.setText(imageBy);
            } else {
                binding.videoBy.setVisibility(GONE);
            }
            if (mVideoElement.getDescription() != null && !TextUtils.isEmpty(mVideoElement.getDescription().getBasic())) {
                binding.videoDescription.setText(mVideoElement.getDescription().getBasic());
            } else if (mVideoElement.getHeadlines() != null && !TextUtils.isEmpty(mVideoElement.getHeadlines().getBasic())) {
                binding.videoDescription.setText(mVideoElement.getHeadlines().getBasic());
            } else {
                binding.videoDescription.setVisibility(GONE);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        initializePlayer();
        // After the player is prepared, the controller is brought in line with the player's
        // volume, the caption setting and the current play state.
        mController.setMute(Utils.convertVolume(exoPlayerViewManager.getPlayer().getVolume()));
        mController.setClosedCaptionStatus(this.getClosedCaption());
        mController.updatePausePlayIcon();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        // Stops the controller's pending work before the player for this key is moved to the
        // background.
        mController.cancelHandle();
        ExoPlayerViewManager.getInstance(mVideoElement.getKey()).goToBackground();
    }

    @Override
    public void start() {

        // Ignored when there is no player or it is already set to play, so a repeated call neither
        // records another user start nor stops other videos again. Otherwise the manager is asked
        // to stop every video with a different key.
        if (exoPlayerViewManager.getPlayer() == null || exoPlayerViewManager.getPlayer().getPlayWhenReady())
            return;
        exoPlayerViewManager.setVideoStatusByUser(true);
        exoPlayerViewManager.getPlayer().setPlayWhenReady(true);
        ExoPlayerViewManager.stopAllVideosExceptKey(mVideoElement.getKey());
    }

    @Override
    public void pause() {

        // Mirrors start: it acts only when a player exists and is set to play, and it records the
        // pause as a user action.
        if (exoPlayerViewManager.getPlayer() == null || !exoPlayerViewManager.getPlayer().getPlayWhenReady())
            return;
        exoPlayerViewManager.setVideoStatusByUser(false);
        exoPlayerViewManager.getPlayer().setPlayWhenReady(false);
    }

    @Override
    public long getCurrentPosition() {
        // Position here and duration below both report 0 while no player exists.
        if (exoPlayerViewManager.getPlayer() != null)
            return exoPlayerViewManager.getPlayer().getCurrentPosition();
        else
            return 0;
    }

    @Override
    public boolean isPlaying() {
        return exoPlayerViewManager.getPlayer() != null && exoPlayerViewManager.getPlayer().getPlayWhenReady();
    }

    @Override
    public void setVolume(boolean mute) {
        if (exoPlayerViewManager.getPlayer() != null) {
            // Volume is all or nothing: 0 when muted and 1 otherwise.
            float volume = 1f;
            if (mute) {
                volume = 0f;
            }
            exoPlayerViewManager.getPlayer().setVolume(volume);
        }
    }

    @Override
    public long getDuration() {
        if (exoPlayerViewManager.getPlayer() != null) {
            return exoPlayerViewManager.getPlayer().getDuration();
        } else
            return 0;
    }

    @Override
    public String getURL() {
        return videoUrl;
    }

    @Override
    public void replayVideo() {
        playVideo();
    }

    @Override
    public boolean getClosedCaption() {
        if (exoPlayerViewManager != null) {
            return exoPlayerViewManager.isClosedCaptionEnable();
        } else {
            return false;
        }
    }

    @Override
    public void setClosedCaption(boolean closedCaption) {
        // Without a subtitle view the caption setting is left as it was; otherwise the flag and
        // the subtitle view's visibility change together.
        if (exoPlayerViewManager.getSubtitleView() != null) {
            exoPlayerViewManager.setClosedCaptionEnable(closedCaption);
            exoPlayerViewManager.getSubtitleView().setVisibility(closedCaption ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void setWatchTime() {
        if (exoPlayerViewManager != null) {
            exoPlayerViewManager.setWatchTime();
        }
    }
}

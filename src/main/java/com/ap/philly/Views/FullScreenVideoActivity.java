package com.ap.philly.Views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ap.philly.Global.Utils;
import com.ap.philly.Views.ContentElements.VideoController;
import com.ap.philly.databinding.ActivityFullScreenVideoBinding;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ExoPlayerViewManager;

import org.parceler.Parcels;

/**
 * Full-screen, landscape playback of an article video. It shares the player of the inline view
 * (same key), so the video goes on where it was; the zoom button or a swipe down closes it.
 */
public class FullScreenVideoActivity extends BaseAuth0Activity implements VideoController.MediaPlayerControl {

    private ActivityFullScreenVideoBinding binding;
    private VideoElement videoElement;
    private ExoPlayerViewManager manager;
    private VideoController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityFullScreenVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        videoElement = Parcels.unwrap(getIntent().getParcelableExtra("video_info"));
        manager = ExoPlayerViewManager.getInstance(videoElement.getKey());
        controller = new VideoController(this);
        controller.setMediaPlayer(this, videoElement);
        controller.setCurrentMilestone(getIntent().getIntExtra("engagement_progress", 0));
        controller.initControllerView(binding.getRoot(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        manager.prepareExoPlayer(this, binding.playerView, binding.subtitle, controller);
        manager.goToForeground();
        binding.loading.setVisibility(View.GONE);
        controller.setMute(Utils.convertVolume(manager.getPlayer().getVolume()));
        controller.setClosedCaptionStatus(getClosedCaption());
        controller.updatePausePlayIcon();
    }

    @Override
    public void onPause() {
        controller.cancelHandle();
        super.onPause();
    }

    @Override
    public void start() {
        if (manager.getPlayer() == null || manager.getPlayer().getPlayWhenReady()) return;
        manager.setVideoStatusByUser(true);
        manager.getPlayer().setPlayWhenReady(true);
        ExoPlayerViewManager.stopAllVideosExceptKey(videoElement.getKey());
    }

    @Override
    public void replayVideo() {
        start();
        controller.setVisibilityControlView(true);
        controller.updatePausePlayIcon();
    }

    @Override
    public void pause() {
        if (manager.getPlayer() == null || !manager.getPlayer().getPlayWhenReady()) return;
        manager.setVideoStatusByUser(false);
        manager.getPlayer().setPlayWhenReady(false);
    }

    @Override
    public void setVolume(boolean isMute) {
        if (manager.getPlayer() != null) manager.getPlayer().setVolume(isMute ? 0f : 1f);
    }

    @Override
    public void setClosedCaption(boolean turnOn) {
        if (manager.getSubtitleView() != null) {
            manager.setClosedCaptionEnable(turnOn);
            manager.getSubtitleView().setVisibility(turnOn ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public long getDuration() {
        return manager.getPlayer() != null ? manager.getPlayer().getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return manager.getPlayer() != null ? manager.getPlayer().getCurrentPosition() : 0;
    }

    @Override
    public boolean getClosedCaption() {
        return manager.isClosedCaptionEnable();
    }

    @Override
    public String getURL() {
        return videoElement.getVideoURL();
    }

    @Override
    public boolean isPlaying() {
        return manager.getPlayer() != null && manager.getPlayer().getPlayWhenReady();
    }

    @Override
    public void setWatchTime() {
        manager.setWatchTime();
    }
}

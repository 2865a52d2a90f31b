/*
 * Keeps one ExoPlayer-backed manager per string key in a static map and drives its playback,
 * subtitles and analytics events. getInstance creates or returns the manager for a key.
 * prepareExoPlayer then builds the player once, picks an HLS or progressive source from the video
 * Uri, and merges in the first subtitle track if one exists. On each call with a non-null context
 * and view it also rebinds the listener, text output and surface to the given PlayerView. The
 * listener updates the VideoController and records watch-time, finish and error events through
 * FAEventManager, while the static methods pause, resume or drop managers by key or section, and
 * clearData releases the players and discards the map.
 */
package com.ap.philly.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.Toast;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Views.ContentElements.VideoController;
import com.ap.philly.model.ContentElements.Subtitles;
import com.ap.philly.model.ContentElements.Urls;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExoPlayerViewManager {
    /**
     * Managers cached by the full key passed to getInstance; clearData sets it to null, which is
     * why the static methods check for null and getInstances recreates it.
     */
    private static Map<String, ExoPlayerViewManager> instances = new HashMap<>();

    private Uri videoUri;
    private SimpleExoPlayer player;
    /**
     * Becomes 1 once getVideoState sees the player set to play, and 2 on later calls while it is
     * not; it stays 0 until playback has been requested at least once.
     */
    private int videoState = 0;

    private boolean isClosedCaptionEnable = false;
    /**
     * Decides whether goToForeground resumes playback; cleared when the video ends or when another
     * key's video takes over.
     */
    private boolean videoStatusByUser;

    private VideoController mController;
    private SubtitleView subtitleView;
    /**
     * Counts setWatchTime calls since the last watch-time event; reset to 0 each time one is
     * recorded.
     */
    private int videoWatchTime = 0;
    /**
     * Limits the ended handling to one run per finish; STATE_READY clears it so a replay can
     * finish again.
     */
    private boolean isVideoEnded = false;
    /**
     * Kept, like textOutput below, so a later prepareExoPlayer call can detach the previous one
     * before adding a new one.
     */
    private Player.EventListener eventListener;
    private TextOutput textOutput;

    /**
     * CONSTRUCTOR
     */
    private ExoPlayerViewManager(String videoUrl) {
        videoUri = Uri.parse(videoUrl);
    }


    /**
     * Each call adds one; on the tenth call a WATCH_TIME event is sent with value 10 and the count
     * returns to 0, so events go out every ten calls, and the end of playback sends whatever has
     * built up, for example 7.
     */
    public void setWatchTime() {
        videoWatchTime++;
        if (videoWatchTime == 10) {
            trackingVideoWatchTime();
        }
    }

    public int getVideoWatchTime() {
        return videoWatchTime;
    }

    public boolean isClosedCaptionEnable() {
        return isClosedCaptionEnable;
    }

    public void setClosedCaptionEnable(boolean closedCaptionEnable) {
        isClosedCaptionEnable = closedCaptionEnable;
    }

    public void setVideoStatusByUser(boolean videoStatusByUser) {
        this.videoStatusByUser = videoStatusByUser;
    }

    /**
     * GET INSTANCE
     */

    private static Map<String, ExoPlayerViewManager> getInstances() {
        // Needed after clearData, which nulls the map.
        if (instances == null) {
            instances = new HashMap<>();
        }
        return instances;
    }

    // A comma-separated key carries the video url at index 2; otherwise the key is the url itself
    public static ExoPlayerViewManager getInstance(String key) {
        String[] keys = key.split(",");
        // Lookup uses the whole key, so repeated calls with one key return the same manager, while
        // two keys naming the same video get separate managers and players. Example:
        // "a,b,clip.m3u8,s1" splits into four parts and the manager is built from "clip.m3u8".
        ExoPlayerViewManager data = getInstances().get(key);
        if (data == null) {
            if (keys.length > 1) {
                data = new ExoPlayerViewManager(keys[2]);
            } else {
                data = new ExoPlayerViewManager(keys[0]);

            }
            // instances is non-null here because getInstances above created it if needed.
            instances.put(key, data);
        }
        return data;
    }

    /**
     * GETTER METHOD
     */
    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * PREPARE EXO PLAYER
     */
    public void prepareExoPlayer(Context context, PlayerView playerView, SubtitleView subtitleView, VideoController controller) {

        // With a null context or view the call does nothing; controller must be non-null when a
        // new player is built, since its video element supplies the subtitles.
        if (( context != null) && (playerView != null)) {
            mController = controller;
            this.subtitleView = subtitleView;

            // The player and its media source are built only once per manager; later calls just
            // rebind listener, surface and view, keeping the playback position.
            if (getPlayer() == null) {

                player = new SimpleExoPlayer.Builder(context).build();
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context,"PhillyDotCom"), bandwidthMeter);

                //Prepare subtitle Data
                MediaSource subtitleSource = null;
                boolean subtitleAvailable = false;

                Subtitles subtitles = mController.getVideoElement().getSubtitles();

                if (subtitles != null) {
                    ArrayList<Urls> urlsArrayList = subtitles.getUrls();
                    // Only the first URL is used, loaded as an English SubRip track; an empty list
                    // hides the closed-caption button just as having no subtitles does.
                    subtitleAvailable = (urlsArrayList.size() > 0);
                    if (subtitleAvailable) {
                        Uri subtitleUri = Uri.parse(urlsArrayList.get(0).getUrl());
                        MediaItem.Subtitle subtitle = new MediaItem.Subtitle(  subtitleUri, MimeTypes.APPLICATION_SUBRIP, "en-US", 1 , 64, "English");
                        subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(subtitle, C.TIME_UNSET);
                    }
                }
                mController.setVisibilityClosedCaptionButton(subtitleAvailable);

                MediaSource videoSource = null;
                // Type 2 is built as an HLS source with chunkless preparation, type 4 as a
                // progressive source; any other type shows a toast and leaves videoSource null, so
                // the player is created but never prepared.
                int videoType = Util.inferContentType(videoUri);
                switch (videoType) {
                    case 2:
                        videoSource = new HlsMediaSource.Factory(dataSourceFactory).setAllowChunklessPreparation(true).createMediaSource(videoUri);
                        break;
                    case 4:
                        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri);
                        break;
                    default:
                        Toast.makeText(context, "This video can't play. Please try again shortly.", Toast.LENGTH_SHORT).show();
                        break;
                }

                if (videoSource != null) {

                    if (subtitleSource != null) {
                        // The subtitle track plays alongside the video, and its cues reach the
                        // subtitle view through the text output added below.
                        MergingMediaSource mergedSource = new MergingMediaSource(videoSource, subtitleSource);
                        player.prepare(mergedSource);
                    } else {
                        player.prepare(videoSource);
                    }
                }

                // The player is left paused after preparing; playback begins only once
                // playWhenReady is set true, for example by goToForeground when videoStatusByUser
                // is true.
                player.seekTo(player.getCurrentPosition());
                getPlayer().setPlayWhenReady(false);
            }

            // The listener from an earlier prepare call is replaced, so events are handled once.
            if (eventListener != null) {
                player.removeListener(eventListener);
            }
            // The listener uses the controller passed to this call, so the most recent prepare
            // decides whose play button and remaining time are updated.
            eventListener = new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        // Buffering sets the play button state to false and ready sets it to true;
                        // after every state change, whatever it is, the remaining time is
                        // refreshed.
                        case Player.STATE_BUFFERING:
                            controller.setStatePlayButton(false);
                            break;
                        case Player.STATE_READY:
                            controller.setStatePlayButton(true);
                            isVideoEnded = false;
                            break;
                        case Player.STATE_ENDED:
                            // Watch time is recorded before the finish event, and the user flag is
                            // cleared so that returning to the foreground does not restart the
                            // finished video.
                            if (!isVideoEnded) {
                                isVideoEnded = true;
                                trackingVideoWatchTime();
                                setVideoStatusByUser(false);
                                controller.setStatePlayButton(true);
                                controller.setReplayVideo();
                                // This seeks back to 0 after the finish event is recorded.
                                FAEventManager.getInstance().recordVideo(Constants.Video.FINISH, mController.getVideoElement(),
                                        Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition())+"%", 0);
                                releaseVideoPlayer();
                            }

                            break;
                        default:
                            break;
                    }
                    controller.updatedRemainingTime();
                }

                public void onPlayerErrorChanged(ExoPlaybackException error) {
                    FAEventManager.getInstance().recordVideo(Constants.Video.ERROR, mController.getVideoElement(),
                            Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition())+"%", 0);
                }

                // Playback errors are recorded as ERROR events with the percent reached; the
                // player is not reset here.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    FAEventManager.getInstance().recordVideo(Constants.Video.ERROR, mController.getVideoElement(),
                            Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition())+"%", 0);
                }
            };
            player.addListener(eventListener);

            // Detaching first lets the player move off an earlier PlayerView's surface; the cast
            // requires the PlayerView to use a SurfaceView and throws otherwise.
            player.clearVideoSurface();
            player.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());


            //Add text outputs
            if (textOutput != null) {
                player.removeTextOutput(textOutput);
            }
            // The lambda captures this call's subtitleView argument and drops cues when it is
            // null.
            textOutput = cues->{
                if (subtitleView != null) {
                    subtitleView.onCues(cues);
                }
            };
            player.addTextOutput(textOutput);

            // Binding the view lets its built-in controls drive the same player; the controls show
            // automatically and hide after 3000 ms.
            playerView.setPlayer(player);
            playerView.setResizeMode(0);
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerAutoShow(true);
        }
    }

    /**
     * CONTROL VIDEO PLAYER
     */
    private void releaseVideoPlayer() {
        // Keeps the player so the video can be replayed: the controller's handler is cancelled and
        // its progress reset, then playback is rewound to 0.
        if (mController != null) {
            mController.cancelHandle();
            mController.resetProgress();
        }

        if (player != null) {
            player.seekTo(0);
        }
    }

    private void releasePlayer() {
        // Frees the player and nulls it, so a later prepareExoPlayer on this manager would build a
        // new one; in this class only clearData calls it.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void goToBackground() {
        if (player != null) {
            // Pausing keeps the position and leaves videoStatusByUser unchanged, so goToForeground
            // can resume if the user had been playing.
            player.setPlayWhenReady(false);
        }
    }

    public void updatePauseIcon() {
        if (mController != null) {
            mController.updatePausePlayIcon();
        }
    }

    public void goToForeground() {
        if (player != null) {
            // Resumes only when videoStatusByUser is true; otherwise the player stays paused.
            player.setPlayWhenReady(videoStatusByUser);
        }
    }

    public int getVideoState() {
        // Example: a first call while paused returns 0; after play is requested it returns 1;
        // after a pause it returns 2, and from then on only 1 or 2.
        if (isPlaying()) {
            videoState = 1;
        } else {
            if (videoState != 0) {
                videoState = 2;
            }

        }

        return videoState;
    }

    private boolean isPlaying() {
        // Based on playWhenReady rather than actual output, so a buffering video that is set to
        // play counts as playing.
        return player != null && player.getPlayWhenReady();
    }

    public static void stopAllVideos() {
        if (instances != null && instances.size() > 0) {
            // getInstance with a key already in the map returns the stored manager and creates
            // nothing.
            for (String key : instances.keySet()) {
                ExoPlayerViewManager.getInstance(key).goToBackground();
                ExoPlayerViewManager.getInstance(key).updatePauseIcon();
            }
        }
    }

    public static void stopAllVideosExceptKey(String key) {
        if (instances != null && instances.size() > 0) {
            for (String videoKey : instances.keySet()) {
                if (!TextUtils.equals(key, videoKey)) {
                    ExoPlayerViewManager.getInstance(videoKey).goToBackground();
                    ExoPlayerViewManager.getInstance(videoKey).updatePauseIcon();
                    // Clearing the flag stops a later goToForeground from resuming these other
                    // videos.
                    ExoPlayerViewManager.getInstance(videoKey).setVideoStatusByUser(false);
                }
            }
        }
    }

    public static void playVideosWithKey(String key) {
        if (instances != null && instances.size() > 0) {
            for (String videoKey : instances.keySet()) {
                // Map keys are unique, so the loop stops at the first match; an unknown key does
                // nothing and creates no manager.
                if (TextUtils.equals(key, videoKey)) {
                    ExoPlayerViewManager.getInstance(videoKey).goToForeground();
                    ExoPlayerViewManager.getInstance(videoKey).updatePauseIcon();
                    break;
                }
            }
        }
    }

    public static void stopAllVideosWithKey(String key) {
        if (instances != null && instances.size() > 0) {
            for (String videoKey : instances.keySet()) {
                if (TextUtils.equals(key, videoKey)) {
                    ExoPlayerViewManager.getInstance(videoKey).goToBackground();
                    ExoPlayerViewManager.getInstance(videoKey).updatePauseIcon();
                    break;
                }
            }
        }
    }

    public static void clearVideoInSectionList(String key) {
        if (instances != null && instances.size() > 0) {
            // Collection.removeIf needs API level 24, so older versions walk an iterator and
            // remove through it, which avoids a ConcurrentModificationException. Example: for
            // "s1", key "a,b,c,s1" is removed and "a,b,c" is kept.
            if (Build.VERSION.SDK_INT >= 24) {
                // Keeps keys with fewer than four parts and removes those whose fourth part
                // is the given section key.
                instances.entrySet().removeIf(pair -> (pair.getKey().split(",").length > 3 && pair.getKey().split(",")[3].equals(key)));
            } else {
                Iterator<String> iterator = instances.keySet().iterator();
                while (iterator.hasNext()) {
                    String videoKey = iterator.next();
                    // On older devices the same keys are removed as above; short keys are skipped.
                    if (videoKey.split(",").length < 4) continue;

                    String sectionKey = videoKey.split(",")[3];
                    if (TextUtils.equals(sectionKey, key)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public static void clearData() {
        if (instances != null) {
            // The players in the map are released before being dropped.
            for (ExoPlayerViewManager manager : instances.values()) {
                manager.releasePlayer();
            }
            instances.clear();
            // The next getInstance call then starts with a fresh, empty map.
            instances = null;
        }
    }

    private void trackingVideoWatchTime() {
        // Needs mController and player set, as after prepareExoPlayer; the event carries the
        // percent from duration and position plus the count before it is reset.
        FAEventManager.getInstance().recordVideo(Constants.Video.WATCH_TIME, mController.getVideoElement(),
                Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition())+"%", getVideoWatchTime());

        videoWatchTime = 0;
    }

}

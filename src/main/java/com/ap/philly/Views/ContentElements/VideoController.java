/*
 * Drives the overlay controls of an inline or full-screen video player through the
 * MediaPlayerControl interface, and reports playback analytics. setMediaPlayer must come before
 * initControllerView, because initialization reads the video element's subtitles, promo image and
 * description. Taps arrive at onClick, which routes them to start, pause, replay, mute, caption
 * and zoom actions and then refreshes the icons. While the player is playing, a one-second handler
 * loop records watch time and reports 0/25/50/75% progress milestones. The next milestone
 * threshold is shared with the full-screen activity through an intent extra and restored with
 * setCurrentMilestone.
 */
package com.ap.philly.Views.ContentElements;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.FullScreenVideoActivity;
import com.ap.philly.model.ContentElements.VideoElement;
import com.ap.philly.model.ExoPlayerViewManager;
import com.bumptech.glide.Glide;
import com.welredor.android.EventProperties;

import java.util.Formatter;
import java.util.Locale;

import org.parceler.Parcels;

public class VideoController implements View.OnClickListener {
    /**
     * Show loading view: "true" show, "false" hide.
     */
    private View mLoading;
    /**
     * The control video view: "true" show, "false" hide.
     */
    private View layoutControlVideo;
    /**
     * Reused for every remaining-time string; stringForTime clears the builder first, because
     * Formatter appends to it.
     */
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    /**
     * An icon for play or pause video.
     */
    private ImageView btnPlay;
    /**
     * An icon for start video at first time.
     */
    private ImageView btnStart;
    /**
     * An icon for mute, unmute video.
     */
    private ImageView btnMute;
    /**
     * An icon for closed caption
     */
    private ImageView btnClosedCaption;
    /**
     * The promo image shown before the video starts.
     */
    private ImageView promoImage;
    /**
     * A text for time remaining video.
     */
    private TextView timeRemaining;
    /**
     * Status for volume of video is mute: "true" mute, "false" unmute.
     */
    private boolean isMute = false;
    /**
     * The interface provide API for controller view and media player.
     */
    private MediaPlayerControl player;
    /**
     * The data for view of video include title, description, videoSource...
     */
    private VideoElement mVideoElement;
    private Activity mActivity;

    /**
     * The last position text seen, so that repeated change events with the same text do not
     * recompute the remaining time.
     */
    private String oldProgress;
    /**
     * The percent threshold that progress must reach before the next milestone is reported; it is
     * set to 110 after the 75% report, so no further milestones fire.
     */
    private int currentMilestone;

    /**
     * The label of the milestone reported most recently, such as "25%".
     */
    private String milestone;

    /**
     * Set to null by cancelHandle and recreated by startHandle.
     */
    private Handler handler = new Handler();

    /**
     * The self-reposting tick posted on the handler while playback runs.
     */
    private Runnable runnable;

    /**
     * Interface for controlling the displaying of the media controller view.
     */
    public interface MediaPlayerControl {
        void start();

        void replayVideo();

        void pause();

        void setVolume(boolean isMute);

        void setClosedCaption(boolean turnOn);

        long getDuration();

        long getCurrentPosition();

        boolean getClosedCaption();

        String getURL();

        boolean isPlaying();

        void setWatchTime();
    }

    /**
     * The formatter uses the default locale, so the digits in the time text follow device
     * settings.
     */
    public VideoController(Activity activity) {
        mActivity = activity;

        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /**
     * Restores the next milestone threshold, for example the "engagement_progress" value passed
     * when opening full screen, so that milestones are not reported twice.
     */
    public void setCurrentMilestone(int oldMilestone) {
        this.currentMilestone = oldMilestone;
    }

    public void setMediaPlayer(MediaPlayerControl player, VideoElement info) {
        this.player = player;
        mVideoElement = info;
    }

    public VideoElement getVideoElement() {
        return mVideoElement;
    }

    /**
     * Set value for status to mute or unmute the volume
     * and update status icon image for mute button.
     *
     * @param status "true" for mute volume, "false" for unmute
     */
    public void setMute(boolean status) {
        this.isMute = status;
        updateVolumeIcon();
    }

    /**
     * When the caption button is GONE because the video has no subtitles, the player's caption
     * state is left unchanged.
     */
    public void setClosedCaptionStatus(boolean turnOn) {
        //Check if in case of videos without subtitles.
        if (btnClosedCaption != null && btnClosedCaption.getVisibility() == View.VISIBLE) {
            updateClosedCaptionIcon(turnOn);
        }
    }

    /**
     * Initialize the controller view and update data for view
     *
     * @param view ViewGroup control video.
     */
    public void initControllerView(View view, boolean isStartingVideoFromFullScreen) {
        // Each button looked up here is bound to this controller's onClick.
        mLoading = view.findViewById(R.id.loading);
        layoutControlVideo = view.findViewById(R.id.controllerLayout);

        View videoDescriptionLayout = view.findViewById(R.id.videoDescriptionLayout);
        if (videoDescriptionLayout != null) {
            videoDescriptionLayout.setVisibility(isStartingVideoFromFullScreen ? View.GONE : View.VISIBLE);
        }

        btnStart = view.findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);
        timeRemaining = view.findViewById(R.id.time_remaining);
        btnPlay = view.findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this);
        btnMute = view.findViewById(R.id.btnMute);
        btnMute.setOnClickListener(this);
        btnClosedCaption = view.findViewById(R.id.btnClosedCaption);
        // The caption button is shown only when the video has at least one subtitle URL.
        if (mVideoElement.getSubtitles() != null && mVideoElement.getSubtitles().getUrls().size() != 0) {
            btnClosedCaption.setVisibility(View.VISIBLE);
        } else {
            btnClosedCaption.setVisibility(View.GONE);
        }
        btnClosedCaption.setOnClickListener(this);
        ImageView zoom = view.findViewById(R.id.btnZoom);
        zoom.setOnClickListener(this);

        // Inside the full-screen activity the zoom button shows an exit icon and label; elsewhere
        // it offers entering full screen.
        if (mActivity instanceof FullScreenVideoActivity) {
            zoom.setImageResource(R.drawable.ic_fullscreen_exit_white_24);
            zoom.setContentDescription(mActivity.getResources().getString(R.string.exit_full_screen_video_accessibility));
        } else {
            zoom.setImageResource(R.drawable.ic_fullscreen_white_24);
            zoom.setContentDescription(mActivity.getResources().getString(R.string.full_screen_video_accessibility));
        }

        // Has no effect until a player has been set.
        updatePausePlayIcon();

        TextView exoPosition = view.findViewById(R.id.exo_position);
        oldProgress = exoPosition.getText().toString();
        // The remaining-time label is recomputed only when the position text actually changes.
        exoPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.equals(oldProgress, s.toString())) {
                    oldProgress = s.toString();
                    updatedRemainingTime();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        promoImage = view.findViewById(R.id.promoImage);

        // Prefers the promo image URL and falls back to the element's image URL; nothing is loaded
        // when both are empty.
        if (promoImage != null && (!TextUtils.isEmpty(mVideoElement.getPromoImage().getUrl()) || !TextUtils.isEmpty(mVideoElement.getImageUrl()))) {
            String imageUrl = !TextUtils.isEmpty(mVideoElement.getPromoImage().getUrl()) ? mVideoElement.getPromoImage().getUrl() : mVideoElement.getImageUrl();
            Glide.with(mActivity).load(imageUrl).into(promoImage);

            // The accessibility text uses the basic description if present, and otherwise the
            // basic headline.
            if ((mVideoElement.getDescription() != null && !TextUtils.isEmpty(mVideoElement.getDescription().getBasic()))) {
                promoImage.setContentDescription(mActivity.getResources().getString(R.string.video_accessibility, mVideoElement.getDescription().getBasic()));
            } else {
                promoImage.setContentDescription(mActivity.getResources().getString(R.string.video_accessibility, mVideoElement.getHeadlines().getBasic()));
            }
        }
    }

    /**
     * update state (stop/play) icon image for button(s)
     */
    public void updatePausePlayIcon() {
        if (player != null) {
            // The state is read from the per-video ExoPlayerViewManager instance that shares this
            // element's key. State 0 hides the controls and shows the start button, 1 shows the
            // pause icon, and 2 shows the play icon; any other value leaves the views unchanged.
            int state = ExoPlayerViewManager.getInstance(mVideoElement.getKey()).getVideoState();
            switch (state) {
                case 0:
                    //controller control hidden
                    setVisibilityControlView(false);
                    break;
                case 1:
                    btnPlay.setImageResource(R.drawable.ic_pause_white_48);
                    btnPlay.setContentDescription(mActivity.getResources().getString(R.string.pause_video_accessibility));
                    //show control video
                    setVisibilityControlView(true);
                    break;
                case 2:
                    btnPlay.setImageResource(R.drawable.ic_play_white_48);
                    btnPlay.setContentDescription(mActivity.getResources().getString(R.string.play_video_accessibility));
                    setVisibilityControlView(true);
                    break;
            }

            // The one-second progress loop runs only while playing, so paused time is not counted.
            if (player.isPlaying()) {
                startHandle();
            } else {
                cancelHandle();
            }
        }
    }

    /**
     * set replay video
     */
    public void setReplayVideo() {
        // Does nothing if initControllerView has not yet found the play button.
        if (btnPlay != null) {
            // pause video to update state
            pause();
            // then change image to replay
            btnPlay.setImageResource(R.drawable.ic_play_white_48);
        }
    }

    /**
     * show/hidden controller view: include icon play button and loading view
     *
     * @param visible "true" = show, "false" = hidden
     */
    public void setStatePlayButton(boolean visible) {
        // Set the play or replay button.
        if (btnPlay != null) {
            // The play button and the loading spinner are shown one at a time. INVISIBLE keeps the
            // button's layout space while loading.
            btnPlay.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
        // Set visible of the Video Loading view.
        if (mLoading != null) {
            mLoading.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Update status of mute icon image for button
     * set volume for player
     */
    private void updateVolumeIcon() {
        // Nothing happens before a player is set, so the isMute flag can differ from the player's
        // volume until the next call.
        if (player != null) {
            player.setVolume(isMute);
            if (isMute) {
                btnMute.setImageResource(R.drawable.ic_volume_off_white_24);
                // The accessibility text names the action a tap will perform, so a muted player
                // announces unmute.
                btnMute.setContentDescription(mActivity.getResources().getString(R.string.unmute_video_accessibility));
            } else {
                btnMute.setImageResource(R.drawable.ic_volume_up_white_24);
                btnMute.setContentDescription(mActivity.getResources().getString(R.string.mute_video_accessibility));
            }
        }
    }

    private void updateClosedCaptionIcon(boolean turnOn) {
        if (player != null) {
            player.setClosedCaption(turnOn);
            btnClosedCaption.setImageResource(turnOn ? R.drawable.ic_closed_caption : R.drawable.ic_closed_caption_off);
            btnClosedCaption.setContentDescription(turnOn ? mActivity.getResources().getString(R.string.closed_caption_enable_video_accessibility) : mActivity.getResources().getString(R.string.closed_caption_disable_video_accessibility));
        }
    }

    /**
     * Update remaining time for video
     */
    public void updatedRemainingTime() {
        // For example, a duration of 95000 ms and a position of 20000 ms leave 75000 ms, shown as
        // "–01:15".
        long currentPosition = player.getCurrentPosition();
        long duration = player.getDuration();
        long time = duration - currentPosition;
        String remainingTime = stringForTime((int) time);
        timeRemaining.setText(remainingTime);
    }

    /**
     * Show hide controller view
     *
     * @param isVisible "true" show, "false" hide
     */
    public void setVisibilityControlView(boolean isVisible) {
        // The start button and the control layout are shown one at a time. The promo image is
        // hidden once the controls appear and is not shown again when they hide.
        if (isVisible) {
            btnStart.setVisibility(View.GONE);
            if (promoImage != null)
                promoImage.setVisibility(View.GONE);
        } else {
            btnStart.setVisibility(View.VISIBLE);
        }
        setVisibilityControl(isVisible);
    }

    public void setVisibilityClosedCaptionButton(boolean visible){
        if(btnClosedCaption != null){
            btnClosedCaption.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Show hide control status for controller view
     *
     * @param isVisible "true" show, "false" hide
     */
    public void setVisibilityControl(boolean isVisible) {
        layoutControlVideo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnPlay:
                if (player.isPlaying()) {
                    pause();
                } else {
                    // When playback has reached the end, replay the video instead of resuming.
                    if (player.getCurrentPosition() >= player.getDuration()) {
                        player.replayVideo();
                    } else {
                        start();
                    }
                }
                updatePausePlayIcon();
                break;
            case R.id.btnStart:
                start();
                setVisibilityControlView(true);
                updatePausePlayIcon();
                // The play event carries the current playback percentage with a "%" suffix.
                FAEventManager.getInstance().recordVideo(Constants.Video.PLAY, getVideoElement(), Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition()) +
                        "%", 0);
                break;
            case R.id.btnMute:
                //mute, unmute volume
                setMute(!isMute);
                break;
            case R.id.btnClosedCaption:

                setClosedCaptionStatus(!getStatusCaption());
                break;
            case R.id.btnZoom:
                // In full screen, zoom returns to the previous screen. Otherwise it opens full
                // screen with the parcelled video element and the current milestone threshold, so
                // progress reporting continues where it left off.
                if (mActivity instanceof FullScreenVideoActivity) {
                    mActivity.onBackPressed();
                } else {
                    Intent intent = new Intent(mActivity, FullScreenVideoActivity.class);
                    intent.putExtra("video_info", Parcels.wrap(mVideoElement));
                    intent.putExtra("engagement_progress", currentMilestone);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    mActivity.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Start the video: pass pause, resume
     */
    public void start() {
        if (player != null) {
            player.start();

            // The tracked length is the duration in whole seconds, using integer division of the
            // millisecond value.
            if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                PhillyApplication.getInstance().getWelredor().eventTracker().track("VideoPlay",
                        new EventProperties.Builder()
                                .with("video", new EventProperties.Builder()
                                                .with("video_action", "play")
                                                .with("video_id", getVideoElement().getVideoId())
                                                .with("video_length", Math.abs(player.getDuration() / 1000))
                                                .with("video_player", getVideoElement().getVideoSource().getSystem())
                                                .with("video_title", getVideoElement().getHeadlines().getBasic())
                                                .build()
                                )
                                .build()
                );
            }
        }
    }

    /**
     * Pause, stop video playBack.
     */
    public void pause() {
        if (player != null) {
            player.pause();

            if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                PhillyApplication.getInstance().getWelredor().eventTracker().track("VideoPlay",
                        new EventProperties.Builder()
                                .with("video", new EventProperties.Builder()
                                                .with("video_action", "pause")
                                                .with("video_id", getVideoElement().getVideoId())
                                                .with("video_length", Math.abs(player.getDuration() / 1000))
                                                .with("video_player", getVideoElement().getVideoSource().getSystem())
                                                .with("video_title", getVideoElement().getHeadlines().getBasic())
                                                .build()
                                )
                                .build()
                );
            }
        }
    }

    /**
     * Reports captions as off when no player is set.
     */
    private boolean getStatusCaption() {
        if (player != null) {
            return player.getClosedCaption();
        }
        return false;
    }

    private String stringForTime(int timeMs) {
        // For example, 3725000 ms gives 3725 s: 1 hour, 2 minutes and 5 seconds, formatted as
        // "–1:02:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            // Hours appear only for times of an hour or more; shorter times use a two-digit
            // minutes:seconds form with a leading en dash.
            return mFormatter.format("\u2013%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("\u2013%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Cancelling first ensures only one tick loop is posted at a time.
     */
    private void startHandle() {
        cancelHandle();
        if (handler == null) {
            handler = new Handler();
        }
        // Each tick records watch time, checks milestones and then reposts itself after 1000 ms.
        // It stops once cancelHandle has nulled the handler or runnable.
        runnable = () -> {
            if (player != null) {
                player.setWatchTime();
            }
            checkRecordProgress();
            if (handler != null && runnable != null)
                handler.postDelayed(runnable, 1000);
        };
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Nulling both fields stops a tick that is already running from reposting itself.
     */
    public void cancelHandle() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            runnable = null;
            handler = null;
        }
    }

    /**
     * Setting the threshold back to 0 lets the "0%" milestone be reported again, for example on
     * replay.
     */
    public void resetProgress() {
        currentMilestone = 0;
        milestone = "0%";
    }

    /**
     * Reports a milestone only when progress is at most 75 and has reached the current threshold,
     * then raises the threshold to the next step.
     */
    private void checkRecordProgress() {
        int progress = Utils.getVideoPercent(player.getDuration(), player.getCurrentPosition());
        // For example, with a threshold of 0 and progress 10, "0%" is reported and the threshold
        // becomes 25. Progress 30 then reports "25%" and sets it to 50. A jump from 10 to 60
        // reports "50%" directly. Progress of 75 reports "75%" and sets the threshold to 110.
        if (progress <= 75 && progress >= currentMilestone) {
            currentMilestone = 0;
            currentMilestone = progress;
            milestone = "0%";
            if (progress < 25) {
                milestone = "0%";
                currentMilestone = 25;
            } else if (progress >= 25 && progress < 50) {
                milestone = "25%";
                currentMilestone = 50;
            } else if (progress >= 50 && progress < 75) {
                milestone = "50%";
                currentMilestone = 75;
            } else {
                currentMilestone = 110;
                milestone = "75%";
            }
            Log.d("_video", "Record Progress: " + progress);
            // The same milestone label goes to FAEventManager and, when the feature flag is on, to
            // the Welredor tracker.
            FAEventManager.getInstance().recordVideo(Constants.Video.PROGRESS, mVideoElement, milestone, 0);

            if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                PhillyApplication.getInstance().getWelredor().eventTracker().track("VideoPlay",
                        new EventProperties.Builder()
                                .with("video", new EventProperties.Builder()
                                                .with("video_action", "progress - " + milestone)
                                                .with("video_id", getVideoElement().getVideoId())
                                                .with("video_length", Math.abs(player.getDuration() / 1000))
                                                .with("video_player", getVideoElement().getVideoSource().getSystem())
                                                .with("video_title", getVideoElement().getHeadlines().getBasic())
                                                .build()
                                )
                                .build()
                );
            }
        }
    }
}

/*
 * Binds one scoreboard entry in a RecyclerView list: two teams with logos, records and scores, a
 * status area chosen by the event status id, an optional editorial update and an optional gallery
 * photo. The holder is built once with a binding and a zoom level. displayHeader and displayData
 * then fill it for each item, and updateTextSize reapplies zoom later. displayData resets the
 * shared views and calls stopHandle to cancel any pending status alternation before it branches on
 * the status id; only the suspended branch starts the displayRandomText loop on the shared
 * Handler. A card tap builds a game page URL, either opens it in a web view or posts a click
 * event, and then records analytics.
 */
package com.ap.philly.Views.scoreboards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.R;
import com.ap.philly.databinding.ScoreboardItemLayoutBinding;
import com.ap.philly.model.ContentElements.GalleriesContentElement;
import com.ap.philly.model.photoOfTheDay.PhotoOfTheDay;
import com.ap.philly.model.scoreboard.InqUpdates;
import com.ap.philly.model.scoreboard.Score;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoringSummaries;
import com.ap.philly.model.scoreboard.StartDate;
import com.ap.philly.model.scoreboard.Teams;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.sufficientlysecure.htmltextview.OnClickATagListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View holder whose views all come from the generated layout binding; the state it keeps across
 * binds is the blink animation, the base text sizes and the Handler that drives the suspended-game
 * animation loop.
 */
public class ScoreBoardItemView extends RecyclerView.ViewHolder {

    private Context context;
    private Animation mBlinkAnimation;
    private ScoreboardItemLayoutBinding scoreboardItemLayoutBinding;

    /**
     * Maps each zoomable TextView id to its text size in pixels as read in the constructor, before
     * any zoom is applied, so every zoom call starts from that recorded base.
     */
    private HashMap<Integer, Float> textZoom = new HashMap<>();

    public ScoreBoardItemView(final ScoreboardItemLayoutBinding scoreboardItemLayoutBinding, int zoomAction) {
        super(scoreboardItemLayoutBinding.getRoot());
        this.scoreboardItemLayoutBinding = scoreboardItemLayoutBinding;


        context = scoreboardItemLayoutBinding.getRoot().getContext();

        // Clears the Handler's queue and snaps the status and resume-time views to their resting
        // offsets; the Handler field is already set here because instance initializers run before
        // the constructor body.
        stopHandle();

        // The blink animation is loaded once, attached and then cleared, so the dot stays still
        // until the live branch of displayData calls startAnimation.
        mBlinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blink);
        this.scoreboardItemLayoutBinding.blinkDotText.setAnimation(mBlinkAnimation);
        this.scoreboardItemLayoutBinding.blinkDotText.clearAnimation();
        // A TextView scrolls marquee text only while it is selected, so the resume-time line is
        // selected once here.
        this.scoreboardItemLayoutBinding.scoreBoardResumeTime.setSelected(true);

        // The listener returns false for every link tap in the editorial HTML.
        this.scoreboardItemLayoutBinding.editorialContent.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public boolean onClick(View widget, String spannedText, String href) {
                return false;
            }
        });

        // Sizes are recorded before updateTextSize runs below; setTextZoom skips any view whose id
        // is missing from this map.
        textZoom.put(this.scoreboardItemLayoutBinding.scoreBoardLabel.getId(), this.scoreboardItemLayoutBinding.scoreBoardLabel.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreBoardStatus.getId(), this.scoreboardItemLayoutBinding.scoreBoardStatus.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreBoardResumeTime.getId(), this.scoreboardItemLayoutBinding.scoreBoardResumeTime.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.nameTeam1.getId(), this.scoreboardItemLayoutBinding.nameTeam1.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreTeam1.getId(), this.scoreboardItemLayoutBinding.scoreTeam1.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.recordTeam1.getId(), this.scoreboardItemLayoutBinding.recordTeam1.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.nameTeam2.getId(), this.scoreboardItemLayoutBinding.nameTeam2.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreTeam2.getId(), this.scoreboardItemLayoutBinding.scoreTeam2.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.recordTeam2.getId(), this.scoreboardItemLayoutBinding.recordTeam2.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreBoardStatusText.getId(), this.scoreboardItemLayoutBinding.scoreBoardStatusText.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.scoreBoardStatusSubText.getId(), this.scoreboardItemLayoutBinding.scoreBoardStatusSubText.getTextSize());
        textZoom.put(this.scoreboardItemLayoutBinding.editorialTitle.getId(), this.scoreboardItemLayoutBinding.editorialTitle.getTextSize());

        updateTextSize(zoomAction);

        // An empty click listener still makes the game-center block clickable, so taps on it are
        // consumed there instead of passing to a clickable parent.
        this.scoreboardItemLayoutBinding.gameCenterInclude.gameCenterLayout.setOnClickListener(view -> {
        });

        // Returns early when Utils.isFasterTap reports a too-quick tap; otherwise opens a fixed
        // external address in the internal web view.
        this.scoreboardItemLayoutBinding.gameCenterInclude.xfinityImg.setOnClickListener(view -> {
            if (Utils.isFasterTap()) {
                return;
            }
            String url = "https://www.xfinity.com/learn/internet-service?dfaid=4053494&cmp=0&cid=4053494&dclid=CMfb_9Wh_PMCFZJKDQodxyYDQw";
            Utils.openInternalWebView(context, url, false);
        });

    }

    /**
     * Shows the header only when the label is non-empty. For a doubleheader the status text is
     * centered beside the label; otherwise the status stays hidden. The live-blog row is hidden
     * first, and the game-center block follows isAddGAmeCenter on every call, even when the header
     * is hidden.
     */
    public void displayHeader(final ScoreBoard scoreBoard) {
        scoreboardItemLayoutBinding.liveBlogLayout.setVisibility(View.GONE);
        String headerName = scoreBoard.getScoreBoardLabel();

        setGameDayCentralVisibility(scoreBoard.isAddGAmeCenter());

        if (!TextUtils.isEmpty(headerName)) {
            scoreboardItemLayoutBinding.scoreBoardStatus.setVisibility(View.GONE);
            scoreboardItemLayoutBinding.headerLayout.setVisibility(View.VISIBLE);
            //set header name
            scoreboardItemLayoutBinding.scoreBoardLabel.setText(headerName);
            if (scoreBoard.isDoubleheader()) {
                setHeaderStatus("Double Header", true, "");
            } else {
                scoreboardItemLayoutBinding.scoreBoardStatus.setVisibility(View.GONE);
            }
        } else {
            scoreboardItemLayoutBinding.headerLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the status text when it is non-empty and hides it otherwise. center=true replaces the
     * layout params with WRAP_CONTENT and CENTER_IN_PARENT; center=false leaves the current params
     * as they are. A given resume time is formatted into the scoreboard_resume_time string, but
     * the view is always left GONE here; it becomes visible only at the end of displayRandomText's
     * reveal animation.
     */
    private void setHeaderStatus(String status, final boolean center, String resumeTime) {
        if (!TextUtils.isEmpty(status)) {
            scoreboardItemLayoutBinding.scoreBoardStatus.setText(status);
            if (center) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                scoreboardItemLayoutBinding.scoreBoardStatus.setLayoutParams(params);
            }
            scoreboardItemLayoutBinding.scoreBoardStatus.setVisibility(View.VISIBLE);
        } else {
            scoreboardItemLayoutBinding.scoreBoardStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(resumeTime)) {
            scoreboardItemLayoutBinding.scoreBoardResumeTime.setText(itemView.getContext().getResources().getString(R.string.scoreboard_resume_time, resumeTime));
        }
        scoreboardItemLayoutBinding.scoreBoardResumeTime.setVisibility(View.GONE);
    }

    public void setGameDayCentralVisibility(final boolean add) {
        scoreboardItemLayoutBinding.gameCenterInclude.gameCenterLayout.setVisibility(add ? View.VISIBLE : View.GONE);
    }

    /**
     * Expects a scoreboard with at least two teams, home at index 0 and away at index 1, each with
     * at least one logo. Scores are hidden before the null check, so a null scoreboard changes
     * only that and keeps the rest of the previous bind.
     */
    public void displayData(final ScoreBoard scoreBoard, final String fromArticle, final String categoryTitle, String inqblog) {
        setVisibilityScore(false);

        if (scoreBoard != null) {
            Teams teamHome, teamAway;
            String recordHome = "", recordAway = "";

            // The home team fills the team1 views and the away team fills the team2 views.
            teamHome = scoreBoard.getTeams().get(0);
            teamAway = scoreBoard.getTeams().get(1);

            //add image logo
            Glide.with(itemView.getContext()).load(teamHome.getLogos()[0]).into((scoreboardItemLayoutBinding.imgTeam1));

            scoreboardItemLayoutBinding.nameTeam1.setText(teamHome.getAbbreviation());
            // Live line-score runs replace the plain score when present; for example, a score of 0
            // with linescore runs of 3 shows 3.
            int pointHome = teamHome.getScore();
            //if data live , set score another way
            if (teamHome.getLinescoreTotals() != null) {
                pointHome = teamHome.getLinescoreTotals().getRuns();
            }

            if (teamHome.getRecord() != null) {
                // The record text stays empty when the team has no record, which clears any text
                // left by an earlier bind.
                recordHome = itemView.getContext().getResources().getString(R.string.scoreboard_records_format, teamHome.getRecord().getWin(), teamHome.getRecord().getLosses());
            }
            scoreboardItemLayoutBinding.recordTeam1.setText(recordHome);

            scoreboardItemLayoutBinding.scoreTeam1.setText(String.format(Locale.getDefault(), "%d", pointHome));

            //add visitor
            Glide.with(itemView.getContext()).load(teamAway.getLogos()[0]).into(scoreboardItemLayoutBinding.imgTeam2);
            scoreboardItemLayoutBinding.nameTeam2.setText(teamAway.getAbbreviation());
            if (teamAway.getRecord() != null) {
                recordAway = itemView.getContext().getResources().getString(R.string.scoreboard_records_format, teamAway.getRecord().getWin(), teamAway.getRecord().getLosses());
            }
            scoreboardItemLayoutBinding.recordTeam2.setText(recordAway);

            int pointAway = teamAway.getScore();
            //if data live , set score another way
            if (teamAway.getLinescoreTotals() != null) {
                pointAway = teamAway.getLinescoreTotals().getRuns();
            }

            scoreboardItemLayoutBinding.scoreTeam2.setText(String.format(Locale.getDefault(), "%d", pointAway));


            // Every status-specific view is hidden and the animation loop stopped before the
            // switch, because a recycled holder may still show views or run the loop from its
            // previous item.
            scoreboardItemLayoutBinding.callOutLayout.setVisibility(View.GONE);
            scoreboardItemLayoutBinding.scorePlayingLayout.setVisibility(View.GONE);
            scoreboardItemLayoutBinding.blinkDotText.setVisibility(View.GONE);
            scoreboardItemLayoutBinding.liveBlogLayout.setVisibility(View.GONE);
            scoreboardItemLayoutBinding.imageContainer.setVisibility(View.GONE);

            stopHandle();

            // Status ids other than those listed fall to the default branch, which clears the
            // header status text.
            switch (scoreBoard.getEventStatus().getEventStatusId()) {
                //pre game
                case 1:
                    // Pre-game shows the fixed label with the start time, formatted in the device
                    // time zone, as sub text. A missing or unparsable date gives an empty string,
                    // which hides the sub text.
                    scoreBoardStatusText("AT", formatDateTime(Utils.getUTCTime(scoreBoard.getStartDates())), true);
                    setVisibilityScore(false);
                    break;

                // live
                case 2:
                    scoreboardItemLayoutBinding.liveBlogText.setText("LIVE");
                    scoreboardItemLayoutBinding.liveBlogText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.inqPairRed));
                    scoreboardItemLayoutBinding.blinkDotText.setVisibility(View.VISIBLE);
                    scoreboardItemLayoutBinding.blinkDotText.startAnimation(mBlinkAnimation);
                    scoreboardItemLayoutBinding.liveBlogLayout.setVisibility(View.VISIBLE);

                    // The sub text is the ordinal inning from getInning, so inning 3 shows 3rd
                    // under the inning division text.
                    scoreBoardStatusText(scoreBoard.getEventStatus().getInningDivision(), getInning(scoreBoard.getEventStatus().getInning()), false);
                    scoreboardItemLayoutBinding.scoreTeam1.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairGrey));
                    scoreboardItemLayoutBinding.scoreTeam2.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairGrey));

                    setVisibilityScore(true);
                    displayBottomLineDivider(true);
                    scoreboardItemLayoutBinding.callOutLayout.setVisibility(View.VISIBLE);

                    // The last summary's score list is checked for emptiness before indexing, so
                    // get(indexLast - 1) is never asked for index -1.
                    if (scoreBoard.getScoringSummaries() != null && scoreBoard.getScoringSummaries().size() > 0
                            && !scoreBoard.getScoringSummaries().get(scoreBoard.getScoringSummaries().size() - 1).getScores().isEmpty()) {
                        ArrayList<ScoringSummaries> list = scoreBoard.getScoringSummaries();
                        // Takes the last score of the last scoring summary; a last summary with no
                        // scores yet hides the line as when there are no summaries.
                        int indexLast = scoreBoard.getScoringSummaries().get(list.size() - 1).getScores().size();
                        // With three summaries whose last one holds two scores, indexLast is 2 and
                        // the score shown is summaries[2].scores[1].
                        Score lastScore = scoreBoard.getScoringSummaries().get(list.size() - 1).getScores().get(indexLast - 1);
                        scoreboardItemLayoutBinding.scorePlayingLayout.setVisibility(View.VISIBLE);
                        if (lastScore.getScoreTime() != null) {
                            scoreboardItemLayoutBinding.scoreTime.setText(lastScore.getScoreTime().getMinutes() + ":" + lastScore.getScoreTime().getSeconds());
                        }
                        scoreboardItemLayoutBinding.scorePlaying.setText(lastScore.getSummaryText());
                    } else {
                        scoreboardItemLayoutBinding.scorePlayingLayout.setVisibility(View.GONE);
                    }

                    // Only an exact match on this one label fetches the gallery photo; other live
                    // games keep imageContainer hidden from the reset above.
                    if (TextUtils.equals("Eagles/NFL", scoreBoard.getScoreBoardLabel())) {
                        getPhotoEaglesGame(scoreboardItemLayoutBinding.imageContainer, scoreboardItemLayoutBinding.gamePhoto);
                    }

                    break;

                // final
                case 4:
                    // In a final game the winner's score uses inqPairGrey and the other score uses
                    // inqPairMidGray; if neither team is flagged as winner, both use
                    // inqPairMidGray.
                    scoreboardItemLayoutBinding.scoreTeam1.setTextColor(itemView.getContext().getResources().getColor(teamHome.isWinner() ? R.color.inqPairGrey : R.color.inqPairMidGray));
                    scoreboardItemLayoutBinding.scoreTeam2.setTextColor(itemView.getContext().getResources().getColor(teamAway.isWinner() ? R.color.inqPairGrey : R.color.inqPairMidGray));
                    scoreboardItemLayoutBinding.scoreBoardStatusText.setVisibility(View.GONE);
                    scoreboardItemLayoutBinding.scoreBoardStatusSubText.setVisibility(View.GONE);
                    scoreboardItemLayoutBinding.centerVerticalLine.setVisibility(View.VISIBLE);
                    scoreboardItemLayoutBinding.blinkDotText.setVisibility(View.GONE);
                    scoreboardItemLayoutBinding.liveBlogLayout.setVisibility(View.VISIBLE);
                    scoreboardItemLayoutBinding.liveBlogText.setText("FINAL");
                    scoreboardItemLayoutBinding.liveBlogText.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairBlack));

                    setVisibilityScore(true);
                    break;
                // suspended
                case 6:
                    // Suspended games put the label and the formatted resume time in the header
                    // and preset the offsets. displayRandomText(true) then starts the loop that
                    // keeps alternating the label and the resume time until stopHandle runs.
                    setHeaderStatus("Suspended", false, formatDateTime(Utils.getUTCTime(scoreBoard.getSuspendedResumeDate())));
                    scoreBoardStatusText(scoreBoard.getEventStatus().getInningDivision(), getInning(scoreBoard.getEventStatus().getInning()), false);
                    scoreboardItemLayoutBinding.scoreTeam1.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairMidGray));
                    scoreboardItemLayoutBinding.scoreTeam2.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairMidGray));
                    setVisibilityScore(true);
                    scoreboardItemLayoutBinding.scoreBoardStatus.animate().translationY(-scoreboardItemLayoutBinding.scoreBoardStatus.getHeight());
                    scoreboardItemLayoutBinding.scoreBoardResumeTime.animate().translationY(scoreboardItemLayoutBinding.scoreBoardResumeTime.getHeight());
                    displayRandomText(true);
                    break;
                // postponed
                case 5:
                    // Postponed shows the original start time as sub text, formatted as in the
                    // pre-game case.
                    scoreBoardStatusText("Postponed", formatDateTime(Utils.getUTCTime(scoreBoard.getStartDates())), true);
                    setVisibilityScore(false);
                    break;
                // cancelled
                case 9:
                    scoreBoardStatusText("Cancelled", "", true);
                    setVisibilityScore(false);
                    break;
                // delayed
                case 23:
                    // Delayed shows the header status and the current inning but, unlike
                    // suspended, no resume time and no animation loop.
                    setHeaderStatus("Delayed", false, "");
                    scoreBoardStatusText(scoreBoard.getEventStatus().getInningDivision(), getInning(scoreBoard.getEventStatus().getInning()), false);
                    scoreboardItemLayoutBinding.scoreTeam1.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairMidGray));
                    scoreboardItemLayoutBinding.scoreTeam2.setTextColor(itemView.getContext().getResources().getColor(R.color.inqPairMidGray));
                    setVisibilityScore(true);
                    break;
                default:
                    stopHandle();
                    setHeaderStatus("", false, "");
                    break;
            }

            // Runs for every status, unknown ones included; the status id only decides whether the
            // call-out line is shown.
            displayUpdate(scoreBoard.getInqUpdates(), scoreBoard.getEventStatus().getEventStatusId());

            // The listener is replaced on each bind so that it captures the current scoreboard and
            // feed context.
            scoreboardItemLayoutBinding.layoutContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (Utils.isFasterTap()) {
                        return;
                    }
                    openScoreBoard(itemView.getContext(), fromArticle, categoryTitle, scoreBoard, inqblog);
                }
            });

        }

    }

    /**
     * Asks NetworkController for the gallery whose id comes from a string resource. A successful
     * response with a non-empty photo list loads the first photo, centre-cropped and without
     * animation, and shows the container. Every other outcome, an empty list included, is routed
     * to onFailure, which hides the container.
     */
    private void getPhotoEaglesGame(View imageContainer, ImageView gamePhoto) {
        NetworkController.getInstance().requestGallery(itemView.getResources().getString(R.string.galleryID), new Callback<PhotoOfTheDay>() {
            @Override
            public void onResponse(Call<PhotoOfTheDay> call, Response<PhotoOfTheDay> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<GalleriesContentElement> list = response.body().getPhotoElements();
                    if (!list.isEmpty()) {
                        GalleriesContentElement galleriesContentElement = list.get(0);
                        Glide.with(itemView.getContext()).load(galleriesContentElement.getUrl()).dontAnimate().centerCrop().into(gamePhoto);
                        imageContainer.setVisibility(View.VISIBLE);
                        return;
                    }
                }

                onFailure(call, new Throwable("Empty"));
            }

            @Override
            public void onFailure(Call<PhotoOfTheDay> call, Throwable t) {
                imageContainer.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Builds the game page URL from a host, a team path prefix and the stats event id. The prefix
     * comes from the lowercased label: the first of five keywords found, checked in the order
     * written, picks it, and no match or an empty label leaves it empty. For prefix p and event id
     * 123, the part after the host is p/gamedaycentral/123.
     */
    private void openScoreBoard(Context context, String inqFromArticle, String inqPageTitle, ScoreBoard scoreBoard, String inqblog) {

        int statsEventId = scoreBoard.getStatsEventId();
        String label = scoreBoard.getScoreBoardLabel() == null ? "" : scoreBoard.getScoreBoardLabel().toLowerCase();
        String url;
        String prefix = "";

        if (TextUtils.isEmpty(label)) {
            prefix = "";
        } else {
            if (label.contains("phillies")) {
                prefix = "phillies";
            } else if (label.contains("union")) {
                prefix = "soccer";
            } else if (label.contains("eagles")) {
                prefix = "eagles";
            } else if (label.contains("sixers")) {
                prefix = "sixers";
            } else if (label.contains("flyers")) {
                prefix = "flyers";
            }
        }

        // The first host is used only when the stored base URL preference equals this exact
        // address; any other value selects the second host.
        if (TextUtils.equals(PrefsDebugModeManager.getInstance().getBaseUrlPreference(false), "http://mobileapicdn.newsapp.example/")) {
            url = "https://www.newsapp.example/";
        } else {
            url = "https://stage.newsapp.example/";
        }

        url += prefix + "/gamedaycentral/" + statsEventId;

        // URLs that fail Utils.isInquirerURL open directly in the internal web view; the rest are
        // posted on the application event bus as a scoreboard CardClickedEvent.
        if (!Utils.isInquirerURL(url)) {
            Utils.openInternalWebView(context, url, false);
        } else {
            CardClickInfo clickInfo = new CardClickInfo();
            clickInfo.setItemURL(url);
            clickInfo.setOpenUrlFromCategory(inqPageTitle);
            // The UTM campaign depends on the page title: the fixed home-feed title gets one
            // value, any other non-empty title gets the section value, and an empty title sets
            // none.
            if (!TextUtils.isEmpty(inqPageTitle)) {
                if (TextUtils.equals(inqPageTitle, "Latest Headlines")) { //Homefeed
                    clickInfo.setUtmCampain("homefeed_inapp");
                } else { // Open from section
                    clickInfo.setUtmCampain("section_feed_inapp");
                }
            }
            clickInfo.setIsScoreBoardLink(true);

            if (!TextUtils.isEmpty(inqFromArticle)) {
                clickInfo.setFromArticleFeedCard(inqFromArticle);
            }
            CardClickedEvent clickedEvent = new CardClickedEvent(clickInfo);
            PhillyApplication.eventBus.post(clickedEvent);
        }
        // Analytics are recorded after either branch, using the same prefix that went into the
        // URL.
        FAEventManager.getInstance().recordScoreboard(Constants.INQ_CARD_ACTION.INQ_CARD_OPEN,  scoreBoard.getEventStatus().getEventStatusId(), scoreBoard.getIndex(), inqblog, "No Value Set", scoreBoard.isDoubleheader(), prefix);
    }

    /**
     * Drives the suspended-game alternation. bStatus=true slides the status back to rest and moves
     * the resume time down by its own height, then schedules the opposite step after 3000 ms.
     * bStatus=false slides the status up by its height and the resume time to rest, making it
     * visible when that animation ends, then schedules true after 5000 ms. The status therefore
     * shows for about 3 s and the resume time for about 5 s, repeating until stopHandle clears the
     * Handler.
     */
    private void displayRandomText(final boolean bStatus) {
        int delay = 0;

        boolean newValue = true;

        if (bStatus) {
            delay = 3000;

            scoreboardItemLayoutBinding.scoreBoardStatus.animate().translationY(0).setDuration(500);

            scoreboardItemLayoutBinding.scoreBoardResumeTime.animate().translationY(scoreboardItemLayoutBinding.scoreBoardResumeTime.getHeight()).setDuration(500);

            newValue = false;
        } else {
            delay = 5000;

            scoreboardItemLayoutBinding.scoreBoardStatus.animate().translationY(-scoreboardItemLayoutBinding.scoreBoardStatus.getHeight()).setDuration(500);
            scoreboardItemLayoutBinding.scoreBoardResumeTime.animate().translationY(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    scoreboardItemLayoutBinding.scoreBoardResumeTime.setVisibility(View.VISIBLE);
                }
            });

            newValue = true;
        }

        final boolean newVal = newValue;

        handler.postDelayed(() -> {
            displayRandomText(newVal);
        }, delay);

    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the holder; stopHandle removes everything queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Removing all callbacks with a null token ends the displayRandomText loop. The zero-duration
     * animations then return the status to rest and push the resume time down by its height, the
     * same resting layout that displayRandomText(true) sets.
     */
    public void stopHandle() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

            scoreboardItemLayoutBinding.scoreBoardStatus.animate().translationY(0).setDuration(0);
            scoreboardItemLayoutBinding.scoreBoardResumeTime.animate().translationY(scoreboardItemLayoutBinding.scoreBoardResumeTime.getHeight()).setDuration(0);
        }
    }

    /**
     * An empty value hides the main status text and an empty sub text hides the sub line, so
     * callers pass an empty string to clear either one. The center vertical line is always hidden
     * here; only the final branch shows it.
     */
    private void scoreBoardStatusText(String value, String subText, final boolean topMargin) {
        if (TextUtils.isEmpty(value)) {
            scoreboardItemLayoutBinding.scoreBoardStatusText.setVisibility(View.GONE);
        } else {
            scoreboardItemLayoutBinding.scoreBoardStatusText.setText(value);
            scoreboardItemLayoutBinding.scoreBoardStatusText.setVisibility(View.VISIBLE);

        }

        if (!TextUtils.isEmpty(subText)) {
            scoreboardItemLayoutBinding.scoreBoardStatusSubText.setText(subText);
            scoreboardItemLayoutBinding.scoreBoardStatusSubText.setVisibility(View.VISIBLE);
        } else {
            scoreboardItemLayoutBinding.scoreBoardStatusSubText.setVisibility(View.GONE);
        }
        scoreboardItemLayoutBinding.centerVerticalLine.setVisibility(View.GONE);
    }

    /**
     * Only the first update in the list is shown, its heading as plain text and its content as
     * HTML. A null or empty list hides the title, the content, the top divider and the call-out
     * line.
     */
    private void displayUpdate(ArrayList<InqUpdates> list, int eventStatusId) {
        if (list != null && list.size() > 0) {
            InqUpdates element = list.get(0);

            scoreboardItemLayoutBinding.editorialTitle.setText(element.getHeading());
            scoreboardItemLayoutBinding.editorialContent.setHtml(element.getContent());
            setVisibilityUpdate(true);
            // the call-out line is only shown for live games
            scoreboardItemLayoutBinding.topLineCallOut.setVisibility(eventStatusId == 2 ? View.VISIBLE : View.GONE);

        } else {
            setVisibilityUpdate(false);
            scoreboardItemLayoutBinding.topLineCallOut.setVisibility(View.GONE);
        }
    }

    private void setVisibilityScore(final boolean setVisible) {
        scoreboardItemLayoutBinding.scoreTeam1.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        scoreboardItemLayoutBinding.scoreTeam2.setVisibility(setVisible ? View.VISIBLE : View.GONE);
    }

    private void setVisibilityUpdate(final boolean setVisible) {
        scoreboardItemLayoutBinding.topLineDivider.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        scoreboardItemLayoutBinding.editorialTitle.setVisibility(setVisible ? View.VISIBLE : View.GONE);
        scoreboardItemLayoutBinding.editorialContent.setVisibility(setVisible ? View.VISIBLE : View.GONE);
    }

    public void displayBottomLineDivider(final boolean bShowLine) {
        scoreboardItemLayoutBinding.bottomLineDivider.setVisibility(bShowLine ? View.VISIBLE : View.GONE);
    }


    /**
     * Parses the start date's full string as yyyy-MM-dd'T'HH:mm:ss in UTC and reformats it in the
     * device time zone. For example, 23:05:00 UTC on a device four hours behind UTC gives the same
     * day's date, 07:05 PM and the zone's short name. A null date, an empty string or a
     * ParseException returns an empty string, and the exception is logged.
     */
    private String formatDateTime(final StartDate startDate) {
        String timeFormated = "";
        if (startDate != null) {
            String time = startDate.getFull();

            if (!TextUtils.isEmpty(time)) {
                SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                SimpleDateFormat destinationFormat = new SimpleDateFormat("M/dd, hh:mm aa z", Locale.US);
                destinationFormat.setTimeZone(TimeZone.getDefault());
                sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                try {
                    Date mDate = sourceFormat.parse(time);
                    Objects.requireNonNull(mDate);
                    timeFormated = destinationFormat.format(mDate);
                } catch (ParseException e) {
                    Log.e("Philly", e.getLocalizedMessage());
                }
            }
        }
        return timeFormated;
    }

    /**
     * Chooses an English ordinal suffix from the last digit, then forces th when the last two
     * digits are 11 to 13. So 22 gives 22nd, 12 first gets nd and then becomes 12th, and 104 gives
     * 104th.
     */
    private String getInning(int num) {
        int digit = num % 10;
        String result = "";
        switch (digit) {
            case 1:
                result = "st";
                break;
            case 2:
                result = "nd";
                break;
            case 3:
                result = "rd";
                break;
            default:
                result = "th";
                break;
        }
        // 11th, 12th and 13th take "th"
        int lastTwo = num % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            result = "th";
        }
        result = num + result;
        return result;
    }

    /**
     * Reapplies zoom to every view recorded in textZoom, starting from its recorded base size; the
     * editorial content view is neither recorded nor zoomed.
     */
    public void updateTextSize(int zoomAction) {
        setTextZoom(scoreboardItemLayoutBinding.scoreBoardLabel, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreBoardStatus, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreBoardResumeTime, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.nameTeam1, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreTeam1, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.recordTeam1, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.nameTeam2, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreTeam2, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.recordTeam2, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreBoardStatusSubText, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.scoreBoardStatusText, zoomAction);
        setTextZoom(scoreboardItemLayoutBinding.editorialTitle, zoomAction);
    }

    /**
     * Null views and views missing from textZoom are skipped. Utils.changeTextSize receives the
     * size captured in the constructor, not the view's current size.
     */
    private void setTextZoom(TextView textView, int zoomAction) {
        if (textView != null && textZoom.containsKey(textView.getId())) {
            Utils.changeTextSize(textView, textZoom.get(textView.getId()), zoomAction);
        }
    }
}

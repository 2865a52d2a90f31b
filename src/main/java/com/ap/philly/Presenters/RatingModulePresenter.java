/*
 * Drives a feed card that first asks whether the user enjoys the app, then asks for either a store
 * rating or feedback. The current step lives both in currentScreen and in the model;
 * setCurrentScreen keeps the two in step and redraws the card. bindView reloads the step from the
 * model, so a rebound card resumes where it was. The positive and negative buttons move between
 * steps and log analytics events. Reaching END switches the module off in shared preferences.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ap.philly.Events.LaunchRatingPageEvent;
import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.HomeTab.RatingModuleView;
import com.ap.philly.Views.sendfeedback.FeedbackFormActivity;
import com.ap.philly.model.feedItems.RatingModule;
import com.squareup.otto.Bus;

public class RatingModulePresenter extends FeedItemPresenter<RatingModule, RatingModuleView> {
    /**
     * Must be an Activity for the feedback path, which casts it to start the feedback form.
     */
    private Context context;
    private Bus mCommunicationBus;
    private SharedPreferencesManager sharedPreferencesManager;
    private Constants.RatingModuleScreen currentScreen;
    private FAEventManager faEventManager;

    public RatingModulePresenter(Context context) {
        this.context = context;
        this.mCommunicationBus = PhillyApplication.eventBus;
        this.sharedPreferencesManager = SharedPreferencesManager.getInstance();
        this.faEventManager = FAEventManager.getInstance();
    }

    @Override
    public void bindView(RatingModuleView view) {
        // super.bindView runs first so that view() is available when setCurrentScreen redraws the
        // card.
        super.bindView(view);
        setCurrentScreen(getCurrentScreen());
    }

    @Override
    protected void updateView() {
    }


    @Override
    public void onCardClicked(boolean isVideoFullscreen) {

    }

    @Override
    public void onBookMarkClicked() {

    }

    @Override
    public void onShareClicked() {

    }

    /**
     * Transitions: ENJOY to RATING, RATING to END with a LaunchRatingPageEvent on the bus, and
     * GIVING_FEEDBACK to END with the feedback form opened. In END no case matches, so a press is
     * ignored. Switching on a null currentScreen throws NullPointerException, so bindView must
     * have run first.
     */
    @Override
    public void onPositiveButtonClicked() {
        switch (currentScreen) {
            case ENJOY_PHILLY_QUESTION: {
                faEventManager.recordRatingsModuleClickInitialPositiveResponse();
                setCurrentScreen(Constants.RatingModuleScreen.RATING_PHILLY_QUESTION);
                view().updateView(context.getString(R.string.how_about_rating), true,
                        context.getString(R.string.sure), context.getString(R.string.no_thanks));
            }
            break;
            case RATING_PHILLY_QUESTION: {
                faEventManager.recordRatingsModuleClickRate();
                // END is set before the event is posted, so the card already shows the thank-you
                // text when the rating page is launched.
                setCurrentScreen(Constants.RatingModuleScreen.END);
                mCommunicationBus.post(new LaunchRatingPageEvent());
                sharedPreferencesManager.setShowRatingModule(false);
            }
            break;
            case GIVING_FEEDBACK_QUESTION: {
                faEventManager.recordRatingsModuleClickFeedback();
                setCurrentScreen(Constants.RatingModuleScreen.END);
                // The later cast of context to Activity throws ClassCastException for any other
                // Context. The thank-you screen is drawn and logged before the form starts.
                Intent feedback_intent = new Intent(context, FeedbackFormActivity.class);
                view().updateView(context.getString(R.string.thanks_for_using_philly), false, "", "");
                faEventManager.recordRatingsModuleThankYouScreenView();
                ((Activity) context).startActivityForResult(feedback_intent,5);
                // Stored as false, so the module is not offered again.
                sharedPreferencesManager.setShowRatingModule(false);
            }
            break;
        }

    }

    /**
     * Declining the first question leads to the feedback question. Declining either follow-up
     * question ends on the thank-you screen and switches the module off.
     */
    @Override
    public void onNegativeButtonClicked() {
        switch (currentScreen) {
            case ENJOY_PHILLY_QUESTION: {
                faEventManager.recordRatingsModuleClickInitialNegativeResponse();
                setCurrentScreen(Constants.RatingModuleScreen.GIVING_FEEDBACK_QUESTION);
                view().updateView(context.getString(R.string.give_feedback), true,
                        context.getString(R.string.sure), context.getString(R.string.no_thanks));
            }
            break;
            case RATING_PHILLY_QUESTION: {
                faEventManager.recordRatingsModuleClickNoRate();
                setCurrentScreen(Constants.RatingModuleScreen.END);
                view().updateView(context.getString(R.string.thanks_for_using_philly), false, "", "");
                faEventManager.recordRatingsModuleThankYouScreenView();
                sharedPreferencesManager.setShowRatingModule(false);

            }
            break;
            case GIVING_FEEDBACK_QUESTION: {
                faEventManager.recordRatingsModuleClickNoFeedback();
                setCurrentScreen(Constants.RatingModuleScreen.END);
                view().updateView(context.getString(R.string.thanks_for_using_philly), false, "", "");
                faEventManager.recordRatingsModuleThankYouScreenView();
                sharedPreferencesManager.setShowRatingModule(false);
            }
            break;
        }

    }

    /**
     * Reads the step from the model rather than the field. The three question steps show the
     * buttons with their labels; END passes false with empty labels and shows only the thank-you
     * text.
     */
    private void displayRatingModule() {
        switch (getCurrentScreen()) {
            case ENJOY_PHILLY_QUESTION: {
                view().updateView(context.getString(R.string.enjoying_philly_app), true,
                        context.getString(R.string.yes), context.getString(R.string.not_really));
            }
            break;
            case RATING_PHILLY_QUESTION: {
                view().updateView(context.getString(R.string.how_about_rating), true,
                        context.getString(R.string.sure), context.getString(R.string.no_thanks));
            }
            break;
            case GIVING_FEEDBACK_QUESTION: {
                view().updateView(context.getString(R.string.give_feedback), true,
                        context.getString(R.string.sure), context.getString(R.string.no_thanks));
            }
            break;
            case END: {
                view().updateView(context.getString(R.string.thanks_for_using_philly), false, "", "");
            }
            break;
        }
    }

    /**
     * The order matters: displayRatingModule reads the model, so the model has to be updated
     * before the redraw.
     */
    private void setCurrentScreen(Constants.RatingModuleScreen screen) {
        currentScreen = screen;
        model.setCurrentScreen(screen);
        displayRatingModule();
    }

    /**
     * The model is the source the step is restored from on bind.
     */
    private Constants.RatingModuleScreen getCurrentScreen() {
        return model.getCurrentScreen();
    }

    @Override
    public void onTimeLinesTap(String time_lines_link) {

    }
}

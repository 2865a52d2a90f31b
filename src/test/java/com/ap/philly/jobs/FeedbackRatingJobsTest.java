package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.find;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.screen;
import static com.ap.philly.jobs.AccountJobsTest.settingsTab;
import static com.ap.philly.jobs.JobsBHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.sendfeedback.FeedbackFormActivity;
import com.ap.philly.Views.sendfeedback.SendFeedbackDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Jobs 22-23: send feedback from Contact us, and the home feed's rating card. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRatingJobsTest {
    static final String HEADLINE = "Council approves harbor flood wall after late-night vote";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshDevice() throws Exception {
        AccountJobsTest.freshStart();
    }

    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    /** Contact us on the Settings tab → "App issue": the feedback form of that topic. */
    private SendFeedbackDialog appIssueForm(MainActivity main, ActivityController<FeedbackFormActivity>[] form) throws Exception {
        AccountJobsTest.tap(main, R.id.contactUs);
        form[0] = Robolectric.buildActivity(FeedbackFormActivity.class, started(app, main, FeedbackFormActivity.class)).setup();
        tap(form[0].get().findViewById(R.id.reportAppIssue));
        runUntil(app, () -> form[0].get().getSupportFragmentManager().findFragmentByTag(SendFeedbackDialog.TAG) != null);
        SendFeedbackDialog dialog = (SendFeedbackDialog) form[0].get().getSupportFragmentManager().findFragmentByTag(SendFeedbackDialog.TAG);
        assertEquals("App issue", ((android.widget.TextView) dialog.requireView().findViewById(R.id.heading)).getText().toString());
        return dialog;
    }

    private static void fill(DialogFragment dialog, String email, String message) {
        ((EditText) dialog.requireView().findViewById(R.id.edtEmail)).setText(email);
        ((EditText) dialog.requireView().findViewById(R.id.edtBody)).setText(message);
        View send = dialog.requireView().findViewById(R.id.bookmarkToggle);
        Rect shown = new Rect(), window = new Rect();
        dialog.requireDialog().getWindow().getDecorView().getGlobalVisibleRect(window);
        assertTrue("send button not in the form's window: " + shown + " of " + window,
                send.isShown() && send.getGlobalVisibleRect(shown) && window.contains(shown) && shown.height() == send.getHeight());
        tap(send);
    }

    @Test
    public void contactUsSendsTheMessageAndClosesWithTheSuccessResult() throws Exception {
        @SuppressWarnings("unchecked") ActivityController<FeedbackFormActivity>[] form = new ActivityController[1];
        MainActivity main = settingsTab(app);
        SendFeedbackDialog dialog = appIssueForm(main, form);
        fill(dialog, "reader@example.com", "The gallery froze after the third photo.");
        runUntil(app, () -> form[0].get().isFinishing());
        assertTrue(form[0].get().isFinishing());
        assertEquals(5, shadowOf(form[0].get()).getResultCode());
        assertTrue(shadowOf(form[0].get()).getResultIntent().getBooleanExtra("update", false));
        // As the system does, the result goes back to the main screen if it started the form for one.
        IntentForResult asked;
        do asked = shadowOf(main).getNextStartedActivityForResult();
        while (!FeedbackFormActivity.class.getName().equals(asked.intent.getComponent().getClassName()));
        if (asked.requestCode >= 0) shadowOf(main).receiveResult(asked.intent, 5, shadowOf(form[0].get()).getResultIntent());
        await(app, main, app.getString(R.string.send_feedback_successful));
    }

    @Test
    public void aMalformedEmailIsMarkedAndNothingIsSent() throws Exception {
        @SuppressWarnings("unchecked") ActivityController<FeedbackFormActivity>[] form = new ActivityController[1];
        SendFeedbackDialog dialog = appIssueForm(settingsTab(app), form);
        fill(dialog, "reader@", "The gallery froze after the third photo.");
        AccountJobsTest.settle(app);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.errorEmailTv).getVisibility());
        assertTrue(dialog.isAdded());
        assertFalse(form[0].get().isFinishing());
    }

    @Test
    public void closingTheFormBeforeTheReplyStillEndsWithTheSuccessResult() throws Exception {
        @SuppressWarnings("unchecked") ActivityController<FeedbackFormActivity>[] form = new ActivityController[1];
        SendFeedbackDialog dialog = appIssueForm(settingsTab(app), form);
        fill(dialog, "reader@example.com", "The gallery froze after the third photo.");
        // The reader closes the form before the server's reply has been handled.
        tap(dialog.requireView().findViewById(R.id.backButton));
        runUntil(app, () -> form[0].get().isFinishing());
        assertEquals(5, shadowOf(form[0].get()).getResultCode());
    }

    /** A reader who opened three stories from the home feed starts the app again: the rating card is in the feed. */
    private MainActivity ratingCardShown() throws Exception {
        MainActivity main = AccountJobsTest.launch(app).get();
        await(app, main, HEADLINE);
        for (int i = 0; i < 3; i++) {
            View card = find(screen(main), HEADLINE);
            while (!card.hasOnClickListeners()) card = (View) card.getParent();
            tap(card);
            started(app, main, ArticleDetailActivity.class);
        }
        assertTrue(SharedPreferencesManager.getInstance().hasRatingModule());
        MainActivity again = AccountJobsTest.launch(app).get();
        await(app, again, HEADLINE);
        RecyclerView list = again.findViewById(R.id.cardList);
        String question = app.getString(R.string.enjoying_philly_app);
        for (int position = 1; position < 12 && !JobsBHost.shows(again, question); position++) list.scrollToPosition(position);
        await(app, again, question);
        return again;
    }

    @Test
    public void ratingCardYesThenSureOpensTheStorePageAndTheCardThanksTheReader() throws Exception {
        MainActivity main = ratingCardShown();
        tap(find(screen(main), app.getString(R.string.yes)));
        await(app, main, app.getString(R.string.how_about_rating));
        tap(find(screen(main), app.getString(R.string.sure)));
        // The in-app review is not available here, so the store page opens instead.
        AccountJobsTest.settle(app);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull("store page not opened", store);
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(SharedPreferencesManager.getInstance().hasRatingModule());
    }

    @Test
    public void ratingCardNotReallyThenSureOpensTheFeedbackForm() throws Exception {
        MainActivity main = ratingCardShown();
        tap(find(screen(main), app.getString(R.string.not_really)));
        await(app, main, app.getString(R.string.give_feedback));
        tap(find(screen(main), app.getString(R.string.sure)));
        Intent form = started(app, main, FeedbackFormActivity.class);
        await(app, main, app.getString(R.string.thanks_for_using_philly));
        // The form comes back with its success result (see the contact-us test): the main screen confirms it.
        shadowOf(main).receiveResult(form, 5, new Intent().putExtra("update", true));
        await(app, main, app.getString(R.string.send_feedback_successful));
    }
}

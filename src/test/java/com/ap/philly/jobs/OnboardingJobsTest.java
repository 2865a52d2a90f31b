package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.awaitIn;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.shows;
import static com.ap.philly.jobs.JobsBHost.started;
import static com.ap.philly.jobs.JobsBHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job 14: on the first run the main screen opens onboarding, where the reader picks topics for a custom feed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class OnboardingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void freshInstall() throws Exception {
        JobsBHost.freshStart();
    }

    /** Starts the app as the launcher does and follows the main screen into onboarding. */
    private OnboardingFeedActivity firstRunOnboarding() throws Exception {
        main = JobsBHost.launch(app);
        OnboardingFeedActivity onboarding = JobsBHost.open(OnboardingFeedActivity.class, started(app, main, OnboardingFeedActivity.class));
        await(app, onboarding, "Trams, buses, bridges and how the city gets around.");
        return onboarding;
    }

    @After
    public void closeTheApp() {
        JobsBHost.closeAll();
    }

    @Test
    public void aSignedInReaderPicksTopicsAndTheyAreSaved() throws Exception {
        JobsBHost.signIn("reader@example.com");
        OnboardingFeedActivity onboarding = firstRunOnboarding();
        View submit = onboarding.findViewById(R.id.btn_get_your_news);
        tap(onboarding, "Transit");
        runUntil(app, () -> submit.isShown());
        assertTrue("no submit button after picking topics", submit.isShown());

        JobsBHost.tapView(submit);
        runUntil(app, onboarding::isFinishing);
        assertTrue(onboarding.isFinishing());
        assertEquals(List.of("transit"), SharedPreferencesManager.getInstance().getTopicFeedCustomizedList());
        assertTrue(SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews());
    }

    @Test
    public void afterSavingTopicsTheHomeFeedShowsTheReadersNewsWithoutARefresh() throws Exception {
        JobsBHost.signIn("reader@example.com");
        OnboardingFeedActivity onboarding = firstRunOnboarding();
        awaitIn(app, main, R.id.homeFeedToggleTv, "See my news");
        await(app, main, "Opinion: the flood wall is the start");
        ActivityController<MainActivity> home = JobsBHost.controller(main);
        home.pause();
        tap(onboarding, "Transit");
        JobsBHost.tapView(onboarding.findViewById(R.id.btn_get_your_news));
        runUntil(app, onboarding::isFinishing);

        home.resume();
        // The header now offers the latest headlines: it shows the reader's news.
        awaitIn(app, main, R.id.homeFeedToggleTv, "See latest headlines");
        await(app, main, "Bridge repairs will close two lanes");
        assertFalse("a story outside Transit is still shown", shows(main, "Opinion: the flood wall is the start"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTopicCardWithNoPhotoOfItsOwnShowsThePlaceholder() throws Exception {
        OnboardingFeedActivity onboarding = firstRunOnboarding();
        // "tram" is not among the assets' images/, so the Transit card falls back to Default-Topic.webp.
        ImageView photo = ((View) JobsBHost.find(JobsBHost.screen(onboarding), "Transit").getParent()).findViewById(R.id.imv_topic_photo);
        runUntil(app, () -> photo.getDrawable() instanceof BitmapDrawable);
        Bitmap placeholder = BitmapFactory.decodeStream(app.getAssets().open("images/Default-Topic.webp"));
        assertEquals(placeholder.getPixel(0, 0), ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aLoggedOutReaderIsAskedToLogInAndNotNowCloses() throws Exception {
        OnboardingFeedActivity onboarding = firstRunOnboarding();
        // The first category's header: its lead topic "All News" less the "All " before it.
        assertEquals("News", ((TextView) onboarding.findViewById(R.id.title)).getText().toString());
        View login = onboarding.findViewById(R.id.btn_login);
        runUntil(app, login::isShown);
        JobsBHost.tapView(login);
        started(app, onboarding, LoginActivity.class);

        JobsBHost.tapView(onboarding.findViewById(R.id.tv_not_now));
        assertTrue(onboarding.isFinishing());
    }
}

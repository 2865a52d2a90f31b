package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.awaitIn;
import static com.ap.philly.jobs.JobsBHost.open;
import static com.ap.philly.jobs.JobsBHost.started;
import static com.ap.philly.jobs.JobsBHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

/** The story-by-URL lookups: a link typed in search, and in-app links resolved through the data controller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class StoryByUrlJobsTest {
    private static final String SITE = "https://www.publisher.example";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    private ActivityController<MainActivity> home;

    /** Starts the app as the launcher does; the test keeps the main screen's lifecycle. */
    private void launch() throws Exception {
        JobsBHost.freshStart();
        Activity splash = open(SplashScreenActivity.class, null);
        home = Robolectric.buildActivity(MainActivity.class, started(app, splash, MainActivity.class)).setup();
        main = home.get();
    }

    /** The screen the app started over the main screen, which the system pauses meanwhile. */
    private <T extends Activity> T over(Class<T> screen) throws Exception {
        Intent intent = started(app, main, screen);
        home.pause();
        return open(screen, intent);
    }

    /** The reader opens the top story from the home feed, reads it and goes back. */
    private void readTheTopStory() throws Exception {
        await(app, main, ArticleJobsTest.FIRST);
        tap(main, ArticleJobsTest.FIRST);
        Intent intent = started(app, main, ArticleDetailActivity.class);
        home.pause();
        ActivityController<ArticleDetailActivity> read = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        await(app, read.get(), ArticleJobsTest.FIRST_BODY);
        read.pause();
        home.resume();
        read.stop().destroy();
    }

    private void search(String text) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.find);
        awaitIn(app, main, R.id.category_card_list, "ALL SECTIONS");
        main.findViewById(R.id.search).performClick();
        EditText field = main.findViewById(R.id.search_edit_text);
        field.requestFocus();
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @After
    public void closeTheApp() {
        JobsBHost.closeAll();
        try {
            home.pause().stop().destroy();
        } catch (RuntimeException alreadyPaused) {
            home.stop().destroy();
        }
    }

    @Test
    public void aStoryLinkTypedInSearchOpensThatStory() throws Exception {
        launch();
        readTheTopStory();
        search(SITE + "/business/market-hall-reopens-forty-stalls-20261211.html?utm_source=mail");
        ArticleDetailActivity page = over(ArticleDetailActivity.class);
        assertEquals("STORY0005", page.getIntent().getStringExtra(CardClickInfo.KEY_ITEM_ID));
        await(app, page, "The market hall on Canal Street");
        assertFalse(JobsBHost.shows(page, ArticleJobsTest.FIRST_BODY));
    }

    @Test
    public void anOwnSiteLinkThatIsNoStoryFindsNothing() throws Exception {
        String link = SITE + "/news/harbor-winter-flooding-20261120.html";
        launch();
        search(link);
        await(app, main, "No results for “" + link + "”");
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; )
            assertFalse(next.getComponent().getClassName().contains("Article"));
    }

    @Test
    public void aSearchSuggestionForASectionOpensItsWebPage() throws Exception {
        launch();
        search("business");
        awaitIn(app, main, R.id.search_result_article_list, "Go to Business");
        tap(main, "Go to Business");
        ArticleDetailActivity page = over(ArticleDeeplinkActivity.class);
        WebView web = page.findViewById(R.id.customWebView);
        JobsBHost.runUntil(app, () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(SITE + "/business", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theHomeEntryLinkOpensItsStoryAfterAnotherArticleWasRead() throws Exception {
        FeatureFlagService.getInstance().getFireBaseRemoteConfig().setDefaultsAsync(Map.of("FF_E_EDITION", true,
                "home_coronavirus_entrypoint", "2", "home_coronavirus_entrypoint_url", SITE + "/news/transit/airport-tram-line-opens-20261212.html"));
        launch();
        readTheTopStory();
        RecyclerView list = main.findViewById(R.id.cardList);
        JobsBHost.runUntil(app, () -> { list.scrollToPosition(1); return JobsBHost.shows(main, "COVID-19 Updates"); });
        tap(main, "COVID-19 Updates");
        await(app, over(ArticleDeeplinkActivity.class), "The Green Line extension");
    }
}

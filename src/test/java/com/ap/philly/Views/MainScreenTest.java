package com.ap.philly.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.jobs.ArticleJobsTest;
import com.ap.philly.stubserver.ContentServer;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.stubserver.EEditionServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs reached from the main screen: opening an article from the home feed, the settings tab's pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class MainScreenTest {
    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(0);
        SplashScreenTest.pointAppAt(app, ContentServer.baseUrl());
        main = SplashScreenTest.launchToMain(app);
        // Leaves the double-tap guard behind.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the card holding the text, as a finger on it would. */
    private static void tapCardWith(View root, String text) {
        View view = findText(root, text);
        assertNotNull("not on screen: " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private Intent nextStarted(String className) throws Exception {
        Intent[] found = new Intent[1];
        SplashScreenTest.runUntil(app, () -> {
            Intent next;
            while ((next = shadowOf(main.get()).getNextStartedActivity()) != null) {
                if (className.equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(className + " was not started", found[0]);
        return found[0];
    }

    @Test
    public void tappingAHomeFeedCardOpensTheArticle() throws Exception {
        String headline = "Downtown market hall will reopen with forty new stalls";
        View root = main.get().getWindow().getDecorView();
        SplashScreenTest.runUntil(app, () -> {
            SplashScreenTest.layOut(main.get());
            androidx.recyclerview.widget.RecyclerView list = main.get().findViewById(R.id.cardList);
            if (findText(root, headline) == null && list != null && list.getAdapter() != null) {
                // Scrolls down the feed, as a reader would, until the story's card is on screen.
                for (int i = 0; i < list.getAdapter().getItemCount() && findText(root, headline) == null; i++) {
                    list.scrollToPosition(i);
                    SplashScreenTest.layOut(main.get());
                }
            }
            return findText(root, headline) != null;
        });
        tapCardWith(root, headline);

        Intent open = nextStarted(ArticleDetailActivity.class.getName());
        ActivityController<ArticleDetailActivity> article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup();
        View page = article.get().getWindow().getDecorView();
        String firstParagraph = "The market hall on Canal Street will reopen in March";
        SplashScreenTest.runUntil(app, () -> {
            SplashScreenTest.layOut(article.get());
            return findText(page, headline) != null && containsText(page, firstParagraph);
        });
        assertNotNull("headline missing", findText(page, headline));
        assertTrue("body missing", containsText(page, firstParagraph));
    }

    private static boolean containsText(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    @Test
    public void topFeedBannerReadsRightSideUp() throws Exception {
        String banner = "Choose the topics you want to see first.";
        View root = main.get().getWindow().getDecorView();
        SplashScreenTest.runUntil(app, () -> {
            SplashScreenTest.layOut(main.get());
            return findText(root, banner) != null && findText(root, banner).isShown();
        });
        TextView message = findText(root, banner);
        assertNotNull("banner not on screen", message);
        assertTrue(message.isShown());
        // What the reader sees is the banner turned by its own rotation and every ancestor's.
        float turned = 0;
        for (View v = message; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) turned += v.getRotation();
        assertEquals("banner is drawn turned by " + turned, 0f, ((turned % 360) + 360) % 360, 0.01f);
    }

    @Test
    public void newspaperTabStopsAtTheReaderKeyCheck() throws Exception {
        EEditionServer.start(0);
        try {
            String base = EEditionServer.baseUrl();
            PSEndpointManager.BASE_URL = base;
            PSEndpointManager.BASE_URL_EDITION = base;
            PSEndpointManager.BASE_URL_PAGES_HTTPS = base;
            PSEndpointManager.BASE_URL_PAGES_MOBILE_HTTPS = base;
            PSEndpointManager.BASE_URL_INIT = base + "/v1";
            BottomNavigationView tabs = main.get().findViewById(R.id.bottomBar);
            tabs.setSelectedItemId(R.id.e_edition);
            // The placeholder key is refused: the tab shows its error state, no edition.
            SplashScreenTest.runUntil(app, () -> app.getString(R.string.error_apiinvalid).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(app.getString(R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, main.get().findViewById(R.id.img).getVisibility());
            assertEquals(View.GONE, main.get().findViewById(R.id.loadingDialogLayout).getVisibility());
        } finally {
            EEditionServer.stop();
        }
    }

    @Test
    public void fiveTapsOnTheVersionOpenTheDebugMenu() throws Exception {
        BottomNavigationView tabs = main.get().findViewById(R.id.bottomBar);
        tabs.setSelectedItemId(R.id.settings);
        SplashScreenTest.runUntil(app, () -> main.get().findViewById(R.id.version_group) != null);
        for (int i = 0; i < 5; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            main.get().findViewById(R.id.version_group).performClick();
        }
        Intent open = nextStarted(DebugModeActivity.class.getName());
        ActivityController<DebugModeActivity> debug = Robolectric.buildActivity(DebugModeActivity.class, open).setup();
        ((android.widget.CompoundButton) debug.get().findViewById(R.id.switchDebugMode)).performClick();
        assertTrue(PrefsDebugModeManager.getInstance().isDebugModeEnable());
    }

    @Test
    public void settingsTabOpensTheAboutPage() throws Exception {
        BottomNavigationView tabs = main.get().findViewById(R.id.bottomBar);
        tabs.setSelectedItemId(R.id.settings);
        SplashScreenTest.runUntil(app, () -> main.get().findViewById(R.id.about) != null);
        main.get().findViewById(R.id.about).performClick();

        Intent page = nextStarted(WebViewActivity.class.getName());
        assertEquals("about_page", page.getStringExtra("webviewTopic"));
    }
}

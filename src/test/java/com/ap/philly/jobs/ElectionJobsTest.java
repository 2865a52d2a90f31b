package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.Election.ElectionFragment;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Job 36: the election page (R.id.election) from the main screen, and the links tapped in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class ElectionJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WebView page;

    @Before
    public void electionPage() throws Exception {
        JobsBHost.freshStart();
        // Remote config as fetched: the election page lives on the stand-in's own site.
        FeatureFlagService.getInstance().getFireBaseRemoteConfig().setDefaultsAsync(Map.of("FF_E_EDITION", true,
                "home_election_entrypoint_url", "https://www.publisher.example/politics/election-results?outputType=amp"));
        main = JobsBHost.launch(app);
        // The bottom bar's listener, as a tap on an election item would call it.
        BottomNavigationView.OnNavigationItemSelectedListener bar = ReflectionHelpers.getField(main, "onNavigationItemSelectedListener");
        assertTrue(bar.onNavigationItemSelected(new RoboMenuItem(R.id.election)));
        runUntil(app, () -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ElectionFragment);
        page = main.findViewById(R.id.webview);
    }

    @After
    public void closeTheApp() {
        JobsBHost.closeAll();
    }

    /** A tap on a link in the page, as the WebView hands it to its client. */
    private boolean tapLink(String url) {
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    @Test
    public void electionPageShowsTheConfiguredUrlWithUtmFields() {
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Election").isVisible());
        assertTrue(page.isShown());
        assertEquals("https://www.publisher.example/politics/election-results"
                + "?utm_source=android_app&utm_medium=inapp&utm_campaign=homefeed_inapp", shadowOf(page).getLastLoadedUrl());
        TextView heading = main.findViewById(R.id.heading);
        assertTrue(heading.isShown());
        assertEquals(main.getString(R.string.heading_5), heading.getText().toString());
    }

    @Test
    public void pageThatFailedToLoadIsFetchedAgainOnReturn() throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        // The connection drops: the WebView reports the error, then ends the load.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_INTERNET_DISCONNECTED", url);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        BottomNavigationView.OnNavigationItemSelectedListener bar = ReflectionHelpers.getField(main, "onNavigationItemSelectedListener");
        assertTrue(bar.onNavigationItemSelected(new RoboMenuItem(R.id.bookmarks)));
        runUntil(app, () -> !(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ElectionFragment));
        assertTrue(bar.onNavigationItemSelected(new RoboMenuItem(R.id.election)));
        runUntil(app, () -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ElectionFragment);
        WebView again = main.findViewById(R.id.webview);
        assertEquals(url, shadowOf(again).getLastLoadedUrl());
    }

    @Test
    public void ownSiteLinkOpensTheArticleScreen() throws Exception {
        assertTrue(tapLink("https://www.publisher.example/news/transit/airport-tram-line-opens-20261212.html"));
        ArticleDeeplinkActivity article = JobsBHost.open(ArticleDeeplinkActivity.class, started(app, main, ArticleDeeplinkActivity.class));
        await(app, article, "New tram line to the airport opens a month early");
        await(app, article, "The Green Line extension to the airport opened on Friday");
    }

    @Test
    public void otherSiteLinkOpensTheInAppBrowser() throws Exception {
        String url = "https://www.example.org/voter-guide";
        assertTrue(tapLink(url));
        assertEquals(url, started(app, main, WebViewActivity.class).getStringExtra("webviewTopic"));
    }
}

package com.ap.philly.Views.ArticleDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ap.philly.Views.BranchDeepLink;
import com.ap.philly.Views.SplashScreenTest;
import com.ap.philly.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 33: a tapped notification opens its article, which the article screen loads by id. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDeepLinkTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(0);
        SplashScreenTest.pointAppAt(app, ContentServer.baseUrl());
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    @Test
    public void notificationOpensTheArticleById() throws Exception {
        Intent notification = new Intent(app, BranchDeepLink.class)
                .putExtra("isFromNotification", true)
                .putExtra("articleID", "STORY0003");
        ActivityController<BranchDeepLink> entry = Robolectric.buildActivity(BranchDeepLink.class, notification).setup();
        Intent open = shadowOf(entry.get()).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("philly.ap.com.notification", open.getAction());

        ActivityController<ArticleDetailActivity> article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup();
        String headline = "Harbor Gulls sign slugging catcher to three-year deal";
        SplashScreenTest.runUntil(app, () -> {
            SplashScreenTest.layOut(article.get());
            return SplashScreenTest.showsText(article.get().getWindow().getDecorView(), headline);
        });
        assertTrue("article not shown", SplashScreenTest.showsText(article.get().getWindow().getDecorView(), headline));
    }
}

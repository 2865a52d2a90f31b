package com.ap.philly.Presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.Views.HomeTab.FeedListView;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.feedItems.Article;
import com.ap.philly.model.feedItems.FeedItem;
import com.ap.philly.stubserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the home feed goes from the feeds GraphQL answer, through the job service, to the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedListPresenterTest {
    private Application app;
    private RecordingView view;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(0);
        app.getSharedPreferences(PrefsDebugModeManager.PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PrefsDebugModeManager.KEY_GRAPHQL_URL, ContentServer.baseUrl())
                .putString(PrefsDebugModeManager.KEY_BASE_URL, ContentServer.baseUrl()).commit();
        NetworkController.getInstance().initialize(); // the REST clients read the URLs when built
        PhillyApplication.itemList = null;
        DataModelController.initialize();
        view = new RecordingView();
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /** Runs the started job service like the system would, then waits for its result on the main thread. */
    private void runStartedJobs() throws Exception {
        Intent work;
        int id = 1;
        while ((work = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(DataRequestJobServiceHomeFeed.class.getName(), work.getComponent().getClassName());
            Robolectric.buildService(DataRequestJobServiceHomeFeed.class, work).create().startCommand(0, id++);
        }
        for (int i = 0; i < 400 && !view.stopped; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void homeFeedAnswerReachesTheFeedList() throws Exception {
        CategoryItem home = (CategoryItem) new ListTopics().getCategoryItemList().get(0);
        FeedListPresenter presenter = new FeedListPresenter(home, app);
        presenter.bindView(view);
        assertTrue(view.started);
        runStartedJobs();

        assertNotNull("no feed shown", view.items);
        List<String> titles = new ArrayList<>();
        int topStories = 0;
        boolean feedStarted = false;
        for (FeedItem item : view.items) {
            if (!(item instanceof Article)) continue;
            Article article = (Article) item;
            titles.add(article.getTitle());
            if (article.isTopStory()) {
                topStories++;
                assertFalse("top stories come before the feed", feedStarted);
            } else {
                feedStarted = true;
            }
        }
        assertTrue(titles.toString(), titles.contains("Council approves harbor flood wall after late-night vote"));
        assertTrue(topStories > 0 && feedStarted);
        assertEquals(view.items.size(), PhillyApplication.itemList.size());
    }

    @Test
    public void failedFeedRequestStopsTheSpinnerWithoutItems() throws Exception {
        ContentServer.stop();
        CategoryItem home = (CategoryItem) new ListTopics().getCategoryItemList().get(0);
        FeedListPresenter presenter = new FeedListPresenter(home, app);
        presenter.bindView(view);
        runStartedJobs();

        assertTrue(view.stopped);
        assertNull(view.items);
    }

    private static class RecordingView implements FeedListView {
        volatile boolean started, stopped;
        List<FeedItem> items;

        @Override public void startSpinner() { started = true; }
        @Override public void stopSpinner() { stopped = true; }
        @Override public void scrollToTop() { }
        @Override public void showFeedItems(List<FeedItem> feedItems) { items = feedItems; }
        @Override public void showToastMessage(String message) { }
        @Override public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void notifyArticleNotExist(String urnSim) { }
        @Override public void destroyAds() { }
        @Override public void displayNoInternetConnectionDialog() { }
        @Override public void openInAppArticle(boolean isCustomWebView, String contentURN) { }
    }
}

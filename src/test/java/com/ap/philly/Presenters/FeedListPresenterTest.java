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

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CardClickedEvent;
import com.ap.philly.Events.StartActEvent;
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
import com.ap.philly.model.feedItems.TopStories;
import com.ap.philly.stubserver.ContentServer;
import com.squareup.otto.Subscribe;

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
    private FeedListPresenter presenter;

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
        if (presenter != null) presenter.unbindView();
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
        presenter = new FeedListPresenter(home, app);
        presenter.bindView(view);
        assertTrue(view.started);
        runStartedJobs();

        assertNotNull("no feed shown", view.items);
        List<String> titles = new ArrayList<>();
        int topStories = 0;
        boolean feedStarted = false;
        for (FeedItem item : view.items) {
            List<Article> articles = item instanceof TopStories ? ((TopStories) item).getTopStories()
                    : item instanceof Article ? List.of((Article) item) : List.of();
            for (Article article : articles) {
                titles.add(article.getTitle());
                if (article.isTopStory()) {
                    topStories++;
                    assertFalse("top stories come before the feed", feedStarted);
                } else {
                    feedStarted = true;
                }
            }
        }
        assertTrue(titles.toString(), titles.contains("Council approves harbor flood wall after late-night vote"));
        assertTrue(topStories > 0 && feedStarted);
    }

    @Test
    public void failedFeedRequestStopsTheSpinnerWithoutItems() throws Exception {
        ContentServer.stop();
        CategoryItem home = (CategoryItem) new ListTopics().getCategoryItemList().get(0);
        presenter = new FeedListPresenter(home, app);
        presenter.bindView(view);
        runStartedJobs();

        assertTrue(view.stopped);
        assertNull(view.items);
    }

    @Test
    public void tappedFeedCardOpensTheArticleScreenButArticleFeedCardsAreLeftAlone() {
        CategoryItem home = (CategoryItem) new ListTopics().getCategoryItemList().get(0);
        presenter = new FeedListPresenter(home, app);
        presenter.setModel(new ArrayList<>(List.of(new Article())));
        presenter.bindView(view);
        List<CardClickInfo> opened = new ArrayList<>();
        Object screen = new Object() {
            @Subscribe
            public void open(StartActEvent event) {
                opened.add(event.getClickInfo());
            }
        };
        PhillyApplication.eventBus.register(screen);
        try {
            CardClickInfo fromArticle = new CardClickInfo();
            fromArticle.setItemID("STORY0002");
            fromArticle.setFromArticleFeedCard("STORY0001");
            PhillyApplication.eventBus.post(new CardClickedEvent(fromArticle));
            assertTrue(opened.isEmpty());

            CardClickInfo card = new CardClickInfo();
            card.setItemID("STORY0002");
            PhillyApplication.eventBus.post(new CardClickedEvent(card));
            assertTrue(opened.contains(card));
            assertEquals("com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity", opened.get(0).getActivityClassName());
            assertEquals(home, opened.get(0).getTopic());
            assertEquals("STORY0002", opened.get(0).getCardInfo().getString(CardClickInfo.KEY_ITEM_ID));
        } finally {
            PhillyApplication.eventBus.unregister(screen);
        }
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

package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.screen;
import static com.ap.philly.jobs.JobsBHost.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Messaging.ActionReceiver;
import com.ap.philly.R;
import com.ap.philly.Views.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 10: bookmark an article from the home feed, see it in the Bookmarks tab, select all and delete it. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkJobsTest {
    static final String HEADLINE = "Opinion: the flood wall is the start, not the finish";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the bookmark icon on the home-feed card holding the headline. */
    private static void bookmarkCard(MainActivity main, String headline) {
        View card = JobsBHost.find(screen(main), headline);
        assertNotNull(card);
        while (card.findViewById(R.id.bookmarkIC) == null) card = (View) card.getParent();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        card.findViewById(R.id.bookmarkIC).performClick();
    }


    @After
    public void closeTheApp() {
        JobsBHost.closeAll();
    }

    @Test
    public void bookmarkedStoryIsListedThenSelectAllAndDeleteEmptiesTheList() throws Exception {
        JobsBHost.freshStart();
        MainActivity main = JobsBHost.launch(app);
        await(app, main, HEADLINE);
        bookmarkCard(main, HEADLINE);
        assertEquals("Story saved to bookmarks", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.bookmarks);
        JobsBHost.awaitIn(app, main, R.id.bookmark_card_list, HEADLINE);
        assertTrue(shows(main, "Bookmarks"));

        // Edit mode, then "select all" from the edit bar, then delete.
        assertTrue("edit button not shown", main.findViewById(R.id.bookmarkToggle).isShown());
        main.findViewById(R.id.bookmarkToggle).performClick();
        await(app, main, "Select items");
        screen(main).findViewById(R.id.action_check_all).performClick();
        await(app, main, "1 selected");
        screen(main).findViewById(R.id.action_delete).performClick();
        runUntil(app, () -> !shows(main, HEADLINE));
        assertFalse("deleted bookmark still listed", shows(main, HEADLINE));
        assertEquals("Story removed from bookmarks", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", SharedPreferencesManager.getInstance().getBookmarkIds());
    }

    @Test
    public void theNotificationsBookmarkButtonSavesAStoryTheTabThenFetchesFromTheServer() throws Exception {
        JobsBHost.freshStart();
        MainActivity main = JobsBHost.launch(app);
        // The "bookmark" button of a story notification (the app's own receiver, as the system delivers it).
        new ActionReceiver().onReceive(app, new Intent().putExtra("buttonAction", "bookmarkButtonAction").putExtra("articleID", "STORY0005"));
        assertEquals("Story saved to bookmarks", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.bookmarks);
        JobsBHost.awaitIn(app, main, R.id.bookmark_card_list, "Downtown market hall will reopen with forty new stalls");
    }
}

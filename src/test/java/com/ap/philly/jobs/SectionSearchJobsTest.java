package com.ap.philly.jobs;

import static com.ap.philly.jobs.JobsBHost.await;
import static com.ap.philly.jobs.JobsBHost.awaitIn;
import static com.ap.philly.jobs.JobsBHost.find;
import static com.ap.philly.jobs.JobsBHost.runUntil;
import static com.ap.philly.jobs.JobsBHost.started;
import static com.ap.philly.jobs.JobsBHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.CategoryResponseEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.CategoryFeedActivity;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.CategoryModelController;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Jobs 11-13: the Explore tab's sections, a section's own feed with its follow button, and search. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class SectionSearchJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void exploreTab() throws Exception {
        JobsBHost.freshStart();
        main = JobsBHost.launch(app);
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.find);
        awaitIn(app, main, R.id.category_card_list, "ALL SECTIONS");
    }

    /** Types into the search field as the keyboard would, then presses Enter when asked. */
    private EditText type(String text, boolean enter) throws Exception {
        EditText field = main.findViewById(R.id.search_edit_text);
        field.requestFocus();
        field.setText(text);
        if (enter) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return field;
    }

    @After
    public void closeTheApp() {
        JobsBHost.closeAll();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exploreListsTheSectionsFromTheServer() throws Exception {
        View list = main.findViewById(R.id.category_card_list);
        for (String section : new String[] {"News", "Sports", "Business", "Entertainment", "Opinion"}) {
            assertTrue("section missing: " + section, find(list, section) != null);
        }
        // A featured card's image drawn by the stand-in's resizer (a red square, "council", at its middle).
        ImageView image = ((View) find(list, "Politics").getParent()).findViewById(R.id.category_image);
        assertTrue("no image drawn on the featured card", runUntil(app, () -> image.getDrawable() instanceof BitmapDrawable));
        Bitmap drawn = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(0xFF8C3B3B, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void sectionsSharingASortValueAreBothListed() throws Exception {
        awaitIn(app, main, R.id.category_card_list, "Opinion");
        // A reply of the sections server in which two sections share one sort value.
        List<CategoryItem> reply = new ArrayList<>();
        for (String title : new String[] {"Health", "Science"}) {
            CategoryItem section = new CategoryItem();
            section.setTitle(title);
            section.setKey("/" + title.toLowerCase());
            section.setOrderNum(6);
            reply.add(section);
        }
        // The section list outlives this test's app: the served sections are put back after it.
        List<CategoryItem> served = CategoryModelController.getInstance().displayableCategories();
        try {
            PhillyApplication.eventBus.post(new CategoryResponseEvent(reply));
            awaitIn(app, main, R.id.category_card_list, "Health");
            awaitIn(app, main, R.id.category_card_list, "Science");
        } finally {
            PhillyApplication.eventBus.post(new CategoryResponseEvent(served));
        }
    }

    private CategoryFeedActivity openSection(String title, String headline) throws Exception {
        tap(main, title);
        CategoryFeedActivity section = JobsBHost.open(CategoryFeedActivity.class, started(app, main, CategoryFeedActivity.class));
        awaitIn(app, section, R.id.category_framelayout, headline);
        return section;
    }

    @Test
    public void sectionOpensItsOwnFeedAndALoggedOutFollowGoesToLogin() throws Exception {
        CategoryFeedActivity section = openSection("Business", "Downtown market hall will reopen with forty new stalls");
        assertEquals("Business", ((TextView) section.findViewById(R.id.category_title)).getText().toString());
        assertTrue(find(section.findViewById(R.id.category_framelayout), "Harbor Gulls") == null);

        View follow = section.findViewById(R.id.follow_button);
        assertEquals(View.VISIBLE, follow.getVisibility());
        JobsBHost.tapView(follow);
        started(app, section, LoginActivity.class);
    }

    @Test
    public void aSignedInReaderFollowsTheSectionThenUnfollowsIt() throws Exception {
        JobsBHost.signIn("reader@example.com");
        // "Sports" has sub-sections: its row unfolds, led by the whole section.
        tap(main, "Sports");
        runUntil(app, () -> !JobsBHost.findAll(JobsBHost.screen(main), "Baseball").isEmpty());
        List<TextView> rows = JobsBHost.findAll(JobsBHost.screen(main), "Sports");
        JobsBHost.tapView(rows.get(rows.size() - 1));
        CategoryFeedActivity section = JobsBHost.open(CategoryFeedActivity.class, started(app, main, CategoryFeedActivity.class));
        awaitIn(app, section, R.id.category_framelayout, "Harbor Gulls sign slugging catcher to three-year deal");
        View follow = section.findViewById(R.id.follow_button);
        View following = section.findViewById(R.id.following_group);
        runUntil(app, () -> follow.getVisibility() == View.VISIBLE && follow.isEnabled());
        JobsBHost.tapView(follow);
        await(app, section, "You are following Sports.");
        assertEquals(View.VISIBLE, following.getVisibility());
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals(List.of("/sports"), SharedPreferencesManager.getInstance().getTopicFeedCustomizedList());

        JobsBHost.tapView(following);
        runUntil(app, () -> follow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, following.getVisibility());
        assertEquals(List.of(), SharedPreferencesManager.getInstance().getTopicFeedCustomizedList());
    }

    @Test
    public void searchSuggestsTermsShowsResultsAndRemembersTheSearch() throws Exception {
        main.findViewById(R.id.search).performClick();
        await(app, main, "Your recent searches will show here");
        type("flo", false);
        awaitIn(app, main, R.id.search_term_list, "flood");
        tap(main, "flood");
        awaitIn(app, main, R.id.search_result_article_list, "Council approves harbor flood wall after late-night vote");
        tap(main, "Council approves harbor flood wall after late-night vote");
        assertEquals("STORY0001", started(app, main, ArticleDetailActivity.class).getStringExtra(CardClickInfo.KEY_ITEM_ID));

        // Back to the empty box: the search is listed under recent searches.
        type("", false);
        awaitIn(app, main, R.id.recent_search_list, "flood");
    }

    @Test
    public void aStrictSearchWithoutMatchesIsRetriedLoose() throws Exception {
        main.findViewById(R.id.search).performClick();
        type("flod wall", true);
        awaitIn(app, main, R.id.search_result_article_list, "Council approves harbor flood wall after late-night vote");
    }

    @Test
    public void aSearchWithoutAnyMatchSaysSoAndRetryClearsTheBox() throws Exception {
        main.findViewById(R.id.search).performClick();
        EditText field = type("zebra", true);
        await(app, main, "No results for “zebra”");
        main.findViewById(R.id.retry_search_button).performClick();
        assertEquals("", field.getText().toString());
        await(app, main, "Your recent searches will show here");
    }
}

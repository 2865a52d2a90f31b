package com.ap.philly.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.R;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SportsWidgetsMenu;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.adapters.ScoreBoardAdapter;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.stubserver.ContentServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 35-37: the newsletter form inside an article, the election tab, the sports scoreboards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class NewsletterScoreboardJobsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh process: no tap from an earlier test counts as the first half of a double tap.
        ReflectionHelpers.setStaticField(Utils.class, "lastTapTime", 0L);
    }

    @After
    public void tearDown() {
        ContentServer.stop();
    }

    /** The host's part: runs the services the app started and the main looper until done (bounded). */
    static void runUntil(Application app, Activity shown, BooleanSupplier done) throws Exception {
        int id = 1;
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Intent work;
            while ((work = shadowOf(app).getNextStartedService()) != null) {
                if (DataRequestJobServiceHomeFeed.class.getName().equals(work.getComponent().getClassName())) {
                    Robolectric.buildService(DataRequestJobServiceHomeFeed.class, work).create().startCommand(0, id++);
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            if (shown != null) {
                View root = shown.getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
            }
        }
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null && found.isShown()) return found;
            }
        }
        return null;
    }

    /** Starts the app as the launcher does and opens the main screen the splash screen goes to. */
    static MainActivity launchToMain(Application app) throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent[] next = new Intent[1];
        runUntil(app, null, () -> (next[0] = shadowOf(splash).peekNextStartedActivity()) != null);
        assertNotNull("the splash did not open the main screen", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Opens an article by id, as a link or notification does, and waits for its headline. */
    private ArticleDetailActivity openArticle(String id, String headline) throws Exception {
        Intent open = new Intent(app, ArticleDetailActivity.class).putExtra("itemID", id);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        runUntil(app, article, () -> find(article.getWindow().getDecorView(), headline) != null);
        assertNotNull("article not shown: " + headline, find(article.getWindow().getDecorView(), headline));
        return article;
    }

    /** Fills the article's newsletter form and taps "Sign up". */
    private void signUp(ArticleDetailActivity article, String email) {
        EditText field = article.findViewById(R.id.emailEdt);
        field.setText(email);
        article.findViewById(R.id.signUpBtn).performClick();
    }

    @Test
    public void articleNewsletterFormSignsTheReaderUp() throws Exception {
        ArticleDetailActivity article = openArticle("STORY0001", "Council approves harbor flood wall");
        View root = article.getWindow().getDecorView();
        assertNotNull("no newsletter form", find(root, "THE MORNING BRIEF NEWSLETTER"));

        signUp(article, "reader@mail.example");
        TextView done = article.findViewById(R.id.txtSuccess);
        runUntil(app, article, done::isShown);
        assertTrue("no thanks message in " + JobsBHost.texts(root), done.isShown());
        assertEquals(app.getString(R.string.thanks_sign_up), done.getText().toString());
        assertEquals(View.GONE, article.findViewById(R.id.layoutContainInputField).getVisibility());
    }

    @Test
    public void newsletterSignUpThatFailsAsksToTryAgain() throws Exception {
        ArticleDetailActivity article = openArticle("STORY0001", "Council approves harbor flood wall");
        ContentServer.stop();
        signUp(article, "reader@mail.example");
        TextView error = article.findViewById(R.id.txtError);
        runUntil(app, article, error::isShown);
        assertTrue("no error message", error.isShown());
        assertEquals(app.getString(R.string.retry_input_email), error.getText().toString());
        assertEquals(View.VISIBLE, article.findViewById(R.id.layoutContainInputField).getVisibility());
    }

    @Test
    public void homeFeedShowsTodaysScoreboards() throws Exception {
        MainActivity main = launchToMain(app);
        View root = main.getWindow().getDecorView();
        runUntil(app, main, () -> find(root, "HBG") != null && find(root, "HBH") != null);
        assertNotNull("no baseball board", find(root, "HBG"));
        assertNotNull("no football board", find(root, "HBH"));
        assertNotNull("the stories are gone", find(root, "Council approves harbor flood wall"));
    }

    @Test
    public void sportsArticleShowsScoreboardThatOpensGameDayCentral() throws Exception {
        ArticleDetailActivity article = openArticle("STORY0004", "Courtside");
        View root = article.getWindow().getDecorView();
        runUntil(app, article, () -> find(root, "HBH") != null);
        assertNotNull("no scoreboard", find(root, "HBH"));
        assertNotNull(find(root, "VLR"));

        article.findViewById(R.id.layoutContainer).performClick();
        Intent[] next = new Intent[1];
        runUntil(app, article, () -> (next[0] = shadowOf(article).getNextStartedActivity()) != null);
        assertNotNull("game-day page not opened", next[0]);
        // Not a story: the game-day page opens as a web page in the link's article screen.
        assertEquals(ArticleDeeplinkActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("is_custom_web_view", false));
    }

    @Test
    public void liveGameWhoseLatestPeriodHasNoScoreYetIsShown() {
        ScoreBoard live = new Gson().fromJson("{\"eventStatus\":{\"eventStatusId\":2},\"teams\":[{\"abbreviation\":\"HBG\",\"logos\":[\"\"]},"
                + "{\"abbreviation\":\"LKH\",\"logos\":[\"\"]}],\"scoringSummaries\":[{\"period\":1,\"scores\":[{\"summaryText\":\"Solo homer\"}]},"
                + "{\"period\":2,\"scores\":[]}]}", ScoreBoard.class);
        ScoreBoardAdapter adapter = new ScoreBoardAdapter("", "", "");
        adapter.setScoreBoards(new ArrayList<>(List.of(live)));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme)), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("LIVE", ((TextView) row.itemView.findViewById(R.id.live_blog_text)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.scorePlayingLayout).getVisibility());
    }

    @Test
    public void demoScoreMenuComesBackWithItsSportWhenTheScreenIsRecreated() throws Exception {
        MainActivity main = ArticleJobsTest.startApp();
        new SportsWidgetsMenu("Baseball").show(main.getSupportFragmentManager(), SportsWidgetsMenu.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = (MainActivity) ArticleJobsTest.last.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = again.getSupportFragmentManager().findFragmentByTag(SportsWidgetsMenu.TAG);
        assertNotNull("the menu was not shown again", menu);
        assertEquals("Baseball", ((TextView) menu.requireView().findViewById(R.id.widgetTitle)).getText().toString());
    }
}

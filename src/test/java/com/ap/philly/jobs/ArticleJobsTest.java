package com.ap.philly.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.DataRequestJobServiceHomeFeed;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.adapters.AuthorSignOffAdapter;
import com.ap.philly.detailActivity.WebContentCreator;
import com.ap.philly.model.feedItems.Author;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 3-6: the home feed's extras, opening an article (from a card, by link), the article's tools. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ArticleJobsTest.HandlerResultReceiver.class)
public class ArticleJobsTest {
    /**
     * The host's part: as on a device, a ResultReceiver made with a Handler gets its results on that
     * handler's thread (Robolectric's own shadow calls it on the sender's thread, here the job service's).
     */
    @Implements(ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject ResultReceiver real;

        @Implementation
        protected void send(int code, Bundle data) {
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ReflectionHelpers.ClassParameter.from(int.class, code), ReflectionHelpers.ClassParameter.from(Bundle.class, data));
            if (handler != null) handler.post(deliver); else deliver.run();
        }
    }

    static final String FIRST = "Council approves harbor flood wall after late-night vote";
    static final String FIRST_BODY = "After six hours of public comment";

    // ---- shared helpers (also used by MediaJobsTest) ----
    /** The host's part: runs the job services the app started and the main looper until done (bounded). */
    static boolean runUntil(Activity shown, BooleanSupplier done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300; i++) {
            if (shown != null) layOut(shown);
            if (done.getAsBoolean()) return true;
            Intent work;
            while ((work = shadowOf(app).getNextStartedService()) != null) {
                if (DataRequestJobServiceHomeFeed.class.getName().equals(work.getComponent().getClassName()))
                    Robolectric.buildService(DataRequestJobServiceHomeFeed.class, work).create().startCommand(0, i + 1);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    static void layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static TextView find(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), part);
            if (t != null) return t;
        }
        return null;
    }

    static TextView find(Activity a, String part) { return find(a.getWindow().getDecorView(), part); }

    /** Waits until the screen shows the text; fails with what the screen shows instead. */
    static TextView waitText(Activity a, String part) throws Exception {
        runUntil(a, () -> find(a, part) != null);
        TextView t = find(a, part);
        assertNotNull("not on screen: " + part + "\n" + texts(a.getWindow().getDecorView(), new StringBuilder()), t);
        return t;
    }

    static StringBuilder texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) sb.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        return sb;
    }

    /** Taps the view, or the nearest parent that takes taps, as a finger would. */
    static void tap(View v) {
        // Past the double-tap guard (its static time may be left from an earlier test's app in this JVM).
        ReflectionHelpers.setStaticField(Utils.class, "lastTapTime", 0L);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Follows the next screen of that class the activity started, and shows it. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        runUntil(null, () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull(cls.getSimpleName() + " was not started", found[0]);
        last = Robolectric.buildActivity(cls, found[0]).setup();
        return cls.cast(last.get());
    }

    static org.robolectric.android.controller.ActivityController<? extends Activity> last;

    /** Starts the app as the launcher does and waits for the home feed. */
    static MainActivity startApp() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = follow(splash, MainActivity.class);
        waitText(main, FIRST);
        return main;
    }

    /** Opens an article by its id, as a notification or related card opens it. */
    static ArticleDetailActivity openArticle(String id, String bodyText) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("itemID", id);
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        waitText(page, bodyText);
        return page;
    }

    // ---- job 3 ----
    @Test
    public void homeFeedShowsTopStoriesHeaderAndPhotoOfTheDay() throws Exception {
        MainActivity main = startApp();
        waitText(main, "Top stories");                               // the carousel, first story
        RecyclerView list = main.findViewById(R.id.cardList);
        runUntil(main, () -> { list.scrollToPosition(4); return find(main, "The lantern festival after dark") != null; });
        waitText(main, "The lantern festival after dark");           // photo of the day
        runUntil(main, () -> { list.scrollToPosition(1); return find(main, "See latest headlines") != null; });
        waitText(main, "See latest headlines");                       // the header
        tap(waitText(main, "See my news"));                          // the toggle
        runUntil(main, () -> SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews());
        assertTrue(SharedPreferencesManager.getInstance().isHomeFeedSeeMyNews());
        // The feed is loaded again, its header now on "my news".
        runUntil(main, () -> { list.scrollToPosition(1); TextView h = list.findViewById(R.id.heading);
            return h != null && "See my news".contentEquals(h.getText()); });
        assertEquals("See my news", ((TextView) list.findViewById(R.id.heading)).getText().toString());
    }

    // ---- job 4 ----
    @Test
    public void tappingACardOpensTheArticleWithItsFeedAndMeter() throws Exception {
        MainActivity main = startApp();
        tap(waitText(main, FIRST));
        ArticleDetailActivity page = follow(main, ArticleDetailActivity.class);
        waitText(page, FIRST_BODY);
        assertEquals(View.VISIBLE, page.findViewById(R.id.subscribeToolbar).getVisibility());
        runUntil(page, () -> page.findViewById(R.id.article_feed_group_layout).isShown());
        assertTrue("related stories not shown", page.findViewById(R.id.article_feed_group_layout).isShown());
        assertEquals(4, SharedPreferencesManager.getInstance().getViewArticlesLeft());
    }

    @Test
    public void relatedStoryCardOpensThatStory() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0002", "The Green Line extension");
        runUntil(page, () -> find(page, "Bridge repairs will close two lanes") != null);
        tap(waitText(page, "Bridge repairs will close two lanes"));          // a story of the same section
        ArticleDetailActivity next = followAny(page);
        waitText(next, "Two of the four lanes on the north bridge");
    }

    @Test
    public void anAuthorWithoutAPhotoIsSignedOffWithInitials() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0002", "The Green Line extension");
        RecyclerView list = page.findViewById(R.id.author_info_rv);
        // An author the server sends without a photo, the name with a leading space.
        AuthorSignOffAdapter authors = new AuthorSignOffAdapter(page);
        authors.updateList(new ArrayList<>(List.of(new Author(" Marcus Ebbe", "marcus-ebbe", "", "", null, "", null, null, ""))), true, "", false);
        list.setAdapter(authors);
        waitText(page, "Marcus Ebbe");
        assertEquals("ME", ((TextView) list.findViewById(R.id.profileAbbreviation)).getText().toString());
    }

    @Test
    public void pastTheMeterTheArticleBodyIsHidden() throws Exception {
        String[][] stories = {{"STORY0004", "Nobody expected"}, {"STORY0007", "The old theater"}, {"STORY0009", "The Mill Street garden"},
                {"STORY0010", "Two of the four lanes"}, {"STORY0008", "The council did the right thing"}};
        for (String[] s : stories) openArticle(s[0], s[1]);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("itemID", "STORY0006");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        runUntil(page, () -> page.findViewById(R.id.gradientLayout) != null && page.findViewById(R.id.gradientLayout).isShown());
        assertTrue("paywall not shown", page.findViewById(R.id.gradientLayout).isShown());
        assertNull("body shown past the meter", find(page, "The baker starts the dough"));
    }

    @Test
    public void interstitialLinkAndLinkListAreShownAndAnOwnSiteEntryOpensThatStory() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0001", FIRST_BODY);
        View root = page.getWindow().getDecorView();
        runUntil(page, () -> webViews(root, new ArrayList<>()).size() >= 2);
        String shown = "";
        for (WebView web : webViews(root, new ArrayList<>())) shown += shadowOf(web).getLastLoadDataWithBaseURL().data;  // the body's small pages
        assertTrue(shown, shown.contains("READ MORE") && shown.contains("Read more: how the harbor flooded last winter"));
        assertTrue(shown, shown.contains("New tram line to the airport opens a month early") && shown.contains("Harbor tide tables"));
        tapTramEntry(page);
        waitText(followAny(page), "The Green Line extension to the airport opened on Friday");
    }

    /** The reader taps the deets box's own-site entry: its page calls the app back, off the main thread. */
    static void tapTramEntry(Activity page) throws Exception {
        WebView deetsBox = null;
        for (WebView web : webViews(page.getWindow().getDecorView(), new ArrayList<>()))
            if (shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Getting around the harbor")) deetsBox = web;
        Object callBack = shadowOf(deetsBox).getJavascriptInterface("deetsboxCallBack");
        Thread bridge = new Thread(() -> ReflectionHelpers.callInstanceMethod(callBack, "fireEvent",
                ReflectionHelpers.ClassParameter.from(String.class, "https://www.publisher.example/news/transit/airport-tram-line-opens-20261212.html")));
        bridge.start();
        bridge.join();
    }

    @Test
    public void comingBackFromALinkedStoryTheArticlesLinksStillOpen() throws Exception {
        MainActivity main = startApp();
        tap(waitText(main, FIRST));
        ArticleDetailActivity page = follow(main, ArticleDetailActivity.class);
        ActivityController<? extends Activity> a = last;
        runUntil(page, () -> webViews(page.getWindow().getDecorView(), new ArrayList<>()).size() >= 2);
        tapTramEntry(page);
        openOverAndBack(a, ArticleDeeplinkActivity.class, "The Green Line extension to the airport opened on Friday");
        tap(waitText(page, "Community garden wins fight"));                   // a related card
        openOverAndBack(a, ArticleDetailActivity.class, "The Mill Street garden");
        tapTramEntry(page);
        openOverAndBack(a, ArticleDeeplinkActivity.class, "The Green Line extension to the airport opened on Friday");
    }

    /** As the system does: the story the article opened is shown over it; Back brings the article back before the story is torn down. */
    static void openOverAndBack(ActivityController<? extends Activity> a, Class<? extends Activity> story, String body) throws Exception {
        Intent next = JobsBHost.started(a.get().getApplication(), a.get(), story);
        a.pause();
        ActivityController<? extends Activity> b = Robolectric.buildActivity(story, next).setup();
        a.stop();
        waitText(b.get(), body);
        b.get().onBackPressed();
        b.pause();
        a.restart().resume();
        b.stop().destroy();
    }

    /** The shown web views under the view that were given a page of the app's own. */
    static List<WebView> webViews(View v, List<WebView> out) {
        if (v instanceof WebView && v.isShown() && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) out.add((WebView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webViews(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void everyKindOfBodyElementIsShownInItsPlace() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0007", "The old theater");
        ViewGroup body = (ViewGroup) find(page, "The old theater").getParent();
        String kinds = "", pages = "";
        for (int i = 0; i < body.getChildCount(); i++) kinds += body.getChildAt(i).getClass().getSimpleName() + " ";
        assertEquals("TextView TextView TextView View WebView WebView CustomGalleryView WebView WebView WebView WebView TextView ", kinds);
        waitText(page, "Critic's pick");                                          // endorsement
        waitText(page, "3.5/4 stars");                                            // numeric rating
        assertEquals(Utils.dpToPx(page, 1), body.getChildAt(3).getHeight());     // divider
        int[] head = new int[2], text = new int[2];                              // a paragraph starts where the headline does
        ((View) body.getParent()).findViewById(R.id.detailHeadline).getLocationInWindow(head);
        find(page, "The old theater").getLocationInWindow(text);
        assertTrue("headline x " + head[0] + ", paragraph x " + text[0], head[0] > 0 && text[0] == head[0]);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) body.findViewById(R.id.gallery)).getAdapter().getCount());
        for (WebView web : webViews(body, new ArrayList<>())) pages += shadowOf(web).getLastLoadDataWithBaseURL().data;
        int at = -1;                  // pull quote, list, raw HTML, code, embedded post, correction: each once, in order
        for (String part : new String[]{"fireworks show", "<li>Timed tickets", "Open daily", "lanterns: 200", "Opening night", "*Correction: "}) {
            assertTrue(part + " in " + pages, pages.indexOf(part) > at && pages.indexOf(part) == pages.lastIndexOf(part));
            at = pages.indexOf(part);
        }
    }

    @Test
    public void everyStylesheetAndScriptTheAppsPagesNameOpensFromItsAssets() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0005", "The market hall on Canal Street");
        runUntil(page, () -> !webViews(page.getWindow().getDecorView(), new ArrayList<>()).isEmpty());
        WebContentCreator creator = new WebContentCreator();
        String pages = shadowOf(webViews(page.getWindow().getDecorView(), new ArrayList<>()).get(0)).getLastLoadDataWithBaseURL().data // the table
                + creator.getHeaderSections(false) + creator.getHeaderSections(true) + creator.getHeaderSectionsForTable(true) // link lists, dark pages
                + "src=\"custom_youtube_video_view.js\" src=\"article-text-size-injct.js\"";      // the YouTube page's own script, the pop-up's injection
        Matcher local = Pattern.compile("(?:href|src)=\"([^\":]+)\"").matcher(pages);
        List<String> names = new ArrayList<>();
        while (local.find()) names.add(local.group(1));
        assertTrue(names.toString(), names.containsAll(List.of("style_dark.css", "deetsbox_style.css", "table_style.css", "table_script.js")));
        for (String name : names) page.getAssets().open(name).close();
    }

    // ---- job 5 ----
    @Test
    public void unknownArticleIdTellsTheReaderAndCloses() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("itemID", "NO-SUCH-STORY");
        ArticleDetailActivity page = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup().get();
        runUntil(page, page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.unable_to_find_article, "NO-SUCH-STORY"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoryFetchedAfterAnUnknownOneByTheSameJobServiceCarriesNoError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle[] result = new Bundle[1];
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) { result[0] = data; }
        };
        Intent unknown = new Intent(app, DataRequestJobServiceHomeFeed.class)
                .putExtra("RequestedArticleID", "NO-SUCH-STORY").putExtra("Callback", receiver);
        org.robolectric.android.controller.ServiceController<DataRequestJobServiceHomeFeed> service =
                Robolectric.buildService(DataRequestJobServiceHomeFeed.class, unknown).create().startCommand(0, 1);
        runUntil(null, () -> result[0] != null);
        assertTrue(result[0].containsKey("error"));

        result[0] = null;
        service.withIntent(new Intent(unknown).putExtra("RequestedArticleID", "STORY0001")).startCommand(0, 2);
        runUntil(null, () -> result[0] != null);
        assertTrue(result[0].containsKey("item"));
        assertFalse(result[0].containsKey("error"));
    }

    @Test
    public void notificationLinkOpensTheArticle() throws Exception {
        // A notification's link to a story, handled by the app's link screen.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), com.ap.philly.Views.BranchDeepLink.class)
                .putExtra("isFromNotification", true).putExtra("articleID", "STORY0005");
        Activity branch = Robolectric.buildActivity(com.ap.philly.Views.BranchDeepLink.class, link).setup().get();
        ArticleDetailActivity page = followAny(branch);
        waitText(page, "The market hall on Canal Street");
    }

    static ArticleDetailActivity followAny(Activity from) throws Exception {
        Intent[] found = new Intent[1];
        runUntil(null, () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().contains("ArticleD")) found[0] = next;
            }
            return found[0] != null;
        });
        assertNotNull("no article screen started", found[0]);
        return (ArticleDetailActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(found[0].getComponent().getClassName()), found[0]).setup().get();
    }

    // ---- job 6 ----
    @Test
    public void textSizeAndShareWithUtmTags() throws Exception {
        ArticleDetailActivity page = openArticle("STORY0001", FIRST_BODY);
        float before = find(page, FIRST_BODY).getTextSize();
        float headlineBefore = ((TextView) page.findViewById(R.id.detailHeadline)).getTextSize();
        ReflectionHelpers.setStaticField(Utils.class, "lastTapTime", 0L);
        shadowOf(page).clickMenuItem(R.id.text_tool);
        assertTrue(page.findViewById(R.id.text_tool_layout).isShown());
        tap(page.findViewById(R.id.big_a));
        runUntil(page, () -> find(page, FIRST_BODY).getTextSize() > before);
        assertEquals(110, Utils.getCurrentTextZoom(page));
        assertTrue(find(page, FIRST_BODY).getTextSize() > before);
        ArticleDetailActivity next = openArticle("STORY0001", FIRST_BODY);
        assertTrue("the next article opens at the saved size",
                ((TextView) next.findViewById(R.id.detailHeadline)).getTextSize() > headlineBefore);

        ReflectionHelpers.setStaticField(Utils.class, "lastTapTime", 0L);
        shadowOf(page).clickMenuItem(R.id.share);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertNotNull("no share sheet", share);
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT) != null ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("harbor-flood-wall-council-vote-20261212.html") && text.contains("utm_"));
    }

    @Test
    public void reopeningTheAppRestoresTheLastArticle() throws Exception {
        MainActivity main = startApp();
        tap(waitText(main, FIRST));
        ArticleDetailActivity page = follow(main, ArticleDetailActivity.class);
        waitText(page, FIRST_BODY);
        // The app goes to the background with the article open, and is opened again a minute later.
        last.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        MainActivity again = startApp();
        ArticleDetailActivity restored = follow(again, ArticleDetailActivity.class);
        waitText(restored, FIRST_BODY);
    }
}

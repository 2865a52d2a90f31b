package com.ap.philly.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.SplashScreenActivity;
import com.ap.philly.Views.e_edition.ArchiveFragment;
import com.ap.philly.Views.e_edition.CrossWordsDetailsActivity;
import com.ap.philly.Views.e_edition.CrossWordsFragment;
import com.ap.philly.Views.e_edition.EditionFragment;
import com.ap.philly.Views.e_edition.PagesFragment;
import com.ap.philly.Views.iap.MeterLimitPage;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;
import com.pdftron.pdf.annots.Link;
import com.pdftron.pdf.annots.Square;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.FragmentPagerAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.reader.PSPopupsReader;
import com.sollario.reader_sdk.fragment.reader.PSReader;
import com.sollario.stubserver.EEditionServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** E-edition jobs from the e-edition tab of the main screen, against the e-edition stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EEditionJobsTest {
    private static final String MONDAY = "e1000000-0000-4000-8000-000000000001";
    /** Page 2's link in the stand-in's data. */
    private static final String SNOW_LINK = "https://www.example.com/snow-forecast";
    private Application app;
    private MainActivity main;
    /** The reader's actions from the test's start behind the key check. */
    private final List<Action> actions = new CopyOnWriteArrayList<>();

    /** The test's own way behind the reader's API-key check: ReaderManager's protected start-up. */
    static class BehindKeyCheck extends ReaderManager {
        BehindKeyCheck(Application app) {
            super(app);
        }

        static void start(Application app) {
            initManagers(app);
            loadReaderManagerContents(app, "test-key");
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The double-tap guard's last tap is static: a tap time left by an earlier test in this JVM lies in this test's future.
        java.lang.reflect.Field lastTap = Utils.class.getDeclaredField("lastTapTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(splash.get()).peekNextStartedActivity()) != null && splash.get().isFinishing());
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /** The test's start behind the key check; from then on the reader's actions are noted. */
    private void startBehindKeyCheck() {
        BehindKeyCheck.start(app);
        ReaderManager.getInstance().getActionManager().addObserver(actions::add);
    }

    /** What the reader's pages reported as PAGE_LOAD_FAILED, with the causes. */
    private String pageFailures() {
        StringBuilder failures = new StringBuilder();
        for (Action action : actions) {
            if (action.getName() != Action.ActionName.PAGE_LOAD_FAILED) continue;
            for (Throwable e = (Throwable) action.getParams().get(Action.ActionParam.EXCEPTION); e != null; e = e.getCause()) failures.append(e).append('\n');
        }
        return failures.toString();
    }

    /** Runs the services the app started and the main looper until the condition holds (bounded). */
    private void runUntil(BooleanSupplier done) throws Exception {
        JobsBHost.runUntil(app, done);
    }

    private EditionFragment openEditionTab() throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.e_edition);
        EditionFragment[] edition = new EditionFragment[1];
        runUntil(() -> (edition[0] = (EditionFragment) main.getSupportFragmentManager().findFragmentByTag("e-Edition")) != null
                && edition[0].getView() != null && edition[0].requireView().findViewById(R.id.img).getVisibility() == View.VISIBLE);
        return edition[0];
    }

    @Test
    public void editionTabShowsTheReadersRefusalOfTheApiKey() throws Exception {
        EditionFragment edition = openEditionTab();
        assertEquals(app.getString(R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, edition.requireView().findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, edition.requireView().findViewById(R.id.loadingDialogLayout).getVisibility());
        assertNull(ReaderManager.getInstance());
    }

    /** After the refusal, the test's own start-up; then the reader picks the publication in the drawer. */
    private EditionFragment openTodaysPaper() throws Exception {
        EditionFragment edition = openEditionTab();
        startBehindKeyCheck();
        main.findViewById(R.id.publication_spinner).performClick();
        ListView publications = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.publication_lv);
        // Another publication than the current one: choosing the current one again reloads nothing.
        shadowOf(publications).performItemClick("Daily News".equals(SharedPreferencesManager.getInstance().getEditionPubGuid()) ? 0 : 1);
        TextView page = main.findViewById(R.id.pageNumber);
        runUntil(() -> page.getText().length() > 0);
        assertEquals("reader said: " + ShadowToast.getTextOfLatestToast(), "Page 1", page.getText().toString());
        return edition;
    }

    private void layOut() {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row holding the text, as a finger on it would. */
    private void tap(View root, String text) throws Exception {
        View[] view = new View[1];
        runUntil(() -> {
            layOut();
            return (view[0] = find(root, text)) != null;
        });
        assertNotNull("not on screen: " + text, view[0]);
        View v = view[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
    }

    @Test
    public void behindTheKeyCheckTheTabShowsTodaysPaperWithItsSections() throws Exception {
        openTodaysPaper();
        assertEquals("2026-12-07", ((TextView) main.findViewById(R.id.dateTime)).getText().toString());
        View drawer = main.findViewById(R.id.navigation_menu);
        tap(drawer, "Sports");
        TextView page = main.findViewById(R.id.pageNumber);
        runUntil(() -> "Page 3".contentEquals(page.getText()));
        assertEquals("Page 3", page.getText().toString());
    }

    /** The list of the child screen the edition tab shows under the tag, once it holds the rows. */
    private RecyclerView childList(EditionFragment edition, String tag, int rows) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        runUntil(() -> {
            layOut();
            Fragment child = edition.getChildFragmentManager().findFragmentByTag(tag);
            list[0] = child != null && child.getView() != null ? child.getView().findViewById(R.id.recyclerView) : null;
            return list[0] != null && list[0].getChildCount() >= rows;
        });
        assertNotNull(tag + " not shown", list[0]);
        return list[0];
    }

    @Test
    public void archiveListsPastIssuesAndAPickOpensIt() throws Exception {
        EditionFragment edition = openTodaysPaper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.archive_tv).performClick();
        RecyclerView issues = childList(edition, ArchiveFragment.TAG, 2);
        assertEquals(2, issues.getAdapter().getItemCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        issues.getChildAt(1).findViewById(R.id.cardViewImage).performClick();
        TextView date = main.findViewById(R.id.dateTime);
        runUntil(() -> "2026-12-08".contentEquals(date.getText()));
        assertEquals("2026-12-08", date.getText().toString());
    }

    @Test
    public void crosswordsListPuzzlesAndTheMeterStopsANonSubscriber() throws Exception {
        EditionFragment edition = openTodaysPaper();
        tap(main.findViewById(R.id.navigation_menu), "Crosswords");
        RecyclerView puzzles = childList(edition, CrossWordsFragment.TAG, 3);
        assertEquals(3, puzzles.getAdapter().getItemCount());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        puzzles.getChildAt(0).findViewById(R.id.cardViewImage).performClick();
        runUntil(() -> edition.getChildFragmentManager().findFragmentByTag(MeterLimitPage.TAG) != null);
        assertNotNull("meter page not shown", edition.getChildFragmentManager().findFragmentByTag(MeterLimitPage.TAG));
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(CrossWordsDetailsActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void crosswordScreenPlaysThePuzzleOfItsDate() throws Exception {
        String url = PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false) + "comics-puzzles/crossword?date=2026-12-10";
        Intent play = new Intent(app, CrossWordsDetailsActivity.class).putExtra("puzzleUrl", url).putExtra("puzzleDate", "Thursday December 10");
        CrossWordsDetailsActivity screen = Robolectric.buildActivity(CrossWordsDetailsActivity.class, play).setup().get();
        assertEquals("Thursday December 10", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The PDF view of the page on screen (the pager lays the next page out beside it), or null. */
    private static PDFViewCtrl pageOnScreen(View view) {
        return pageAt(view, 0);
    }

    /** The PDF view whose left edge lies at that x on screen (0: the page on screen; its width: the page beside it), or null. */
    private static PDFViewCtrl pageAt(View view, int left) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view instanceof PDFViewCtrl && view.isShown() && at[0] == left) return (PDFViewCtrl) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PDFViewCtrl found = pageAt(((ViewGroup) view).getChildAt(i), left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the PDF view draws at the middle of the upper half of its page. */
    private static int drawnAtUpperMiddle(View page) {
        return drawnAt(page, page.getWidth() / 2, page.getHeight() / 4);
    }

    private static int drawnAt(View page, int... at) {
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        return shot.getPixel(at[0], at[1]);
    }

    /** The page on screen once the PDF view draws it, with neither the error card nor the progress bar shown. */
    private PDFViewCtrl pageDrawn() throws Exception {
        PDFViewCtrl[] page = new PDFViewCtrl[1];
        runUntil(() -> {
            layOut();
            page[0] = pageOnScreen(main.getWindow().getDecorView());
            return page[0] != null && page[0].getWidth() > 0 && drawnAtUpperMiddle(page[0]) == Color.WHITE
                    && !((View) page[0].getParent()).findViewById(R.id.progress_bar).isShown();
        });
        assertNotNull("no page on screen", page[0]);
        View pageScreen = (View) page[0].getParent();
        assertFalse("error card: " + pageFailures(), pageScreen.findViewById(R.id.error_container).isShown());
        assertFalse("progress bar: " + pageFailures(), pageScreen.findViewById(R.id.progress_bar).isShown());
        assertEquals(Color.WHITE, drawnAtUpperMiddle(page[0]));
        return page[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editionTabShowsPageOneDrawnByThePdfRenderer() throws Exception {
        openTodaysPaper();
        pageDrawn();
        assertEquals("Page 1", ((TextView) main.findViewById(R.id.pageNumber)).getText().toString());
    }

    /** Where page 1's (and page 2's) overlay lies in the page view (the stand-in's data: 10-90% across, 60-80% down the page). */
    private static int[] overlayMiddle(PDFViewCtrl page) {
        double height = page.getCanvasHeight();
        return new int[]{page.getWidth() / 2, (int) ((page.getHeight() - height) / 2 + 0.7 * height)};
    }

    /** The overlay's colour (a blue box) rather than the white page or the grey around it. */
    private static boolean bluish(int color) {
        return Color.blue(color) > Color.red(color) + 30;
    }

    /** Waits for the overlay drawn over the page on screen (the overlay loader's box; the reader's delays pass). */
    private PDFViewCtrl awaitOverlay() throws Exception {
        PDFViewCtrl[] page = new PDFViewCtrl[1];
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            layOut();
            page[0] = pageOnScreen(main.getWindow().getDecorView());
            return page[0] != null && page[0].getWidth() > 0 && bluish(drawnAt(page[0], overlayMiddle(page[0])));
        });
        assertTrue("no overlay drawn", bluish(drawnAt(page[0], overlayMiddle(page[0]))));
        assertFalse(pageFailures(), pageFailures().matches("(?s).*(INVALID_PAGES|CONNECTION_ERROR).*"));
        return page[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageOneShowsItsOverlayAndATapOpensTheLink() throws Exception {
        openTodaysPaper();
        pageDrawn();
        PDFViewCtrl page = awaitOverlay();
        int[] at = overlayMiddle(page);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        // Held past the double-tap wait (short of a long press), the lift confirms the tap at once, on the page as laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        layOut();
        page.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0], at[1], 0));
        Intent[] opened = new Intent[1];
        runUntil(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(opened[0].getAction()));
        assertNotNull("no link opened", opened[0]);
        assertEquals("https://www.example.com/library-budget", opened[0].getDataString());
    }

    /** The reader's go-to-page action, as its page browser sends it. */
    private static void goToPage(int pageNum) {
        ReaderManager.getInstance().getActionManager().notify(new Action(Action.ActionName.GOTOPAGE, "EEditionJobsTest", Action.ActionParam.PAGE_NUM, pageNum));
    }

    /** The annotations on the first page of a document of the PDF stand-in (it offers them no other way). */
    private static List<?> annots(PDFDoc doc) {
        return ReflectionHelpers.getField(doc.getPage(1), "annots");
    }

    /** The boxes (filled rectangles) in the first page of the page's document. */
    private static long boxes(Fragment page) {
        return annots(ReflectionHelpers.getField(page, "mPdfDoc")).stream().filter(Square.class::isInstance).count();
    }

    /**
     * Page 1 made again beside page 2 (page 3 left it out of the pager) loads its overlay as a page off screen does, after
     * the reader's delay. When that load reaches the point, GOTOPAGE 1 brings it on screen (its onResume); its box then
     * ends drawn once, its load ended: its own colour at the box's middle (1E5AA8 at 40% over white), not the darker one
     * of two boxes, and one box in its document.
     */
    private void pageOneResumedWhileItsOverlayLoads(String point, Predicate<Fragment> at) throws Exception {
        EditionFragment edition = openTodaysPaper();
        PSReader<?> reader = (PSReader<?>) edition.getChildFragmentManager().findFragmentByTag("EditionReader");
        runUntil(() -> reader.getViewPager() != null && reader.getViewPager().getAdapter() != null && reader.getViewPager().getAdapter().getCount() == 3);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) reader.getPagesAdapter();
        goToPage(3);
        runUntil(() -> pages.getExistingFragment(0) == null);
        goToPage(2);
        Fragment first = pages.getExistingFragment(0);
        assertEquals(Lifecycle.State.STARTED, first.getLifecycle().getCurrentState());
        // The reader's clock in 10 ms steps, so the load stops at the point: its next step, 100 ms after its last, not come.
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return at.test(first);
        });
        assertTrue("page 1's overlay load not " + point, at.test(first));
        goToPage(1);
        assertEquals(Lifecycle.State.RESUMED, first.getLifecycle().getCurrentState());
        PDFViewCtrl page = awaitOverlay();
        // Past the load's end, and past that of any load after it.
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ReflectionHelpers.<Boolean>getField(first, "mOverlaysLoaded");
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("page 1's overlay load did not end", ReflectionHelpers.<Boolean>getField(first, "mOverlaysLoaded"));
        int drawn = drawnAt(page, overlayMiddle(page)), once = ColorUtils.compositeColors(Color.argb(102, 0x1E, 0x5A, 0xA8), Color.WHITE);
        assertTrue("box drawn as " + Integer.toHexString(drawn) + ", once is " + Integer.toHexString(once), Math.abs(Color.red(drawn) - Color.red(once)) < 8
                && Math.abs(Color.green(drawn) - Color.green(once)) < 8 && Math.abs(Color.blue(drawn) - Color.blue(once)) < 8);
        assertEquals(1, boxes(first));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageOneResumedBeforeItsOverlayLaunchShowsItsBoxOnce() throws Exception {
        // Its load started (the gate down to 1), its loader made and its 100 ms launch posted on the page's handler (the one
        // message there then: the reader's delayed start has run).
        pageOneResumedWhileItsOverlayLoads("waiting for its launch", first -> ReflectionHelpers.<Integer>getField(first, "overlaySemaphore") == 1
                && ReflectionHelpers.getField(first, "mOverlayLoader") != null && ReflectionHelpers.<Handler>getField(first, "mHandler").hasMessages(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageOneResumedBetweenItsOverlayDrawnAndItsLoadsEndShowsItsBoxOnce() throws Exception {
        // Launched (the gate at 0) and its box drawn, the load's end (its loader's next step) not yet come.
        pageOneResumedWhileItsOverlayLoads("between drawing and end", first -> ReflectionHelpers.<Integer>getField(first, "overlaySemaphore") == 0
                && !ReflectionHelpers.<Boolean>getField(first, "mOverlaysLoaded") && boxes(first) == 1);
    }

    @Test
    public void pageNavigatorListsThePagesAndATapMovesToThatPage() throws Exception {
        EditionFragment edition = openTodaysPaper();
        TextView page = main.findViewById(R.id.pageNumber);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.performClick();
        RecyclerView pages = childList(edition, PagesFragment.TAG, 2);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertNotNull(find(pages.getChildAt(0), "A1"));
        View second = pages.getChildAt(1);
        assertNotNull(find(second, "A2"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        second.findViewById(R.id.cardViewImage).performClick();
        runUntil(() -> "Page 2".contentEquals(page.getText()));
        assertEquals("Page 2", page.getText().toString());
        // The navigator closes and the reader is back, at that page.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        PSReader<?> reader = (PSReader<?>) edition.getChildFragmentManager().findFragmentByTag("EditionReader");
        runUntil(() -> edition.getChildFragmentManager().findFragmentByTag(PagesFragment.TAG) == null && reader.isVisible()
                && reader.getCurrentPage() != null && reader.getCurrentPage().getPageNum() == 2);
        assertTrue(reader.isVisible());
        assertEquals(2, reader.getCurrentPage().getPageNum());
    }

    @Test
    public void backRightAfterATapInTheNavigatorLeavesTheReaderShown() throws Exception {
        EditionFragment edition = openTodaysPaper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.pageNumber).performClick();
        RecyclerView pages = childList(edition, PagesFragment.TAG, 2);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        pages.getChildAt(1).findViewById(R.id.cardViewImage).performClick();
        // Back before the navigator's own close, 350 ms after the tap, has come.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(edition.getChildFragmentManager().findFragmentByTag(PagesFragment.TAG));
        assertTrue(edition.getChildFragmentManager().findFragmentByTag("EditionReader").isVisible());
    }

    /** How many links to the address the first page of the document the PDF view shows holds. */
    private static long linksTo(PDFViewCtrl view, String address) {
        PDFDoc shown = ReflectionHelpers.getField(view, "doc");
        if (shown == null) return 0;
        // A link's action holds its overlay as JSON, with the slashes escaped.
        return annots(shown).stream().filter(annot -> annot instanceof Link
                && ((Link) annot).getAction().getSDFObj().findObj("URI").getAsPDFText().replace("\\/", "/").contains(address)).count();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePageChosenInTheNavigatorShowsItsOwnOverlay() throws Exception {
        EditionFragment edition = openTodaysPaper();
        PSReader<?> reader = (PSReader<?>) edition.getChildFragmentManager().findFragmentByTag("EditionReader");
        // Page 2, laid out beside page 1, has its document and its box.
        PDFViewCtrl[] beside = new PDFViewCtrl[1];
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            layOut();
            beside[0] = pageAt(main.getWindow().getDecorView(), 1080);
            return beside[0] != null && linksTo(beside[0], SNOW_LINK) == 1;
        });
        assertEquals(1, linksTo(beside[0], SNOW_LINK));
        // The page threads (PSThreadManager's three) are held: the pages' new documents are not read until they are let go.
        CountDownLatch held = new CountDownLatch(3), release = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            PSThreadManager.getInstance().submitPageProcessTask(() -> {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        try {
            assertTrue("page threads not held", held.await(10, TimeUnit.SECONDS));
            TextView label = main.findViewById(R.id.pageNumber);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            label.performClick();
            RecyclerView pages = childList(edition, PagesFragment.TAG, 2);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
            pages.getChildAt(1).findViewById(R.id.cardViewImage).performClick();
            // The navigator closes (after its delay) and the reader is back, at that page.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            runUntil(() -> edition.getChildFragmentManager().findFragmentByTag(PagesFragment.TAG) == null && reader.isVisible()
                    && reader.getCurrentPage() != null && reader.getCurrentPage().getPageNum() == 2);
            assertEquals(2, reader.getCurrentPage().getPageNum());
            // The reader refreshes its pages' overlays when the edition's article list comes in (on a worker thread, at no set
            // time): here that refresh lands while the pages' new views wait for their documents.
            ((PSPopupsReader) reader).refreshOverlays();
        } finally {
            release.countDown();
        }
        PDFViewCtrl page = awaitOverlay();
        assertEquals(1, linksTo(page, SNOW_LINK));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePageLabelFollowsASwipeOfTheReader() throws Exception {
        EditionFragment edition = openTodaysPaper();
        PSReader<?> reader = (PSReader<?>) edition.getChildFragmentManager().findFragmentByTag("EditionReader");
        runUntil(() -> reader.getViewPager() != null && reader.getViewPager().getAdapter() != null && reader.getViewPager().getAdapter().getCount() == 3);
        reader.getViewPager().setCurrentItem(1);
        TextView page = main.findViewById(R.id.pageNumber);
        String second = app.getString(R.string.edition_page_format, "2");
        runUntil(() -> second.contentEquals(page.getText()));
        assertEquals(second, page.getText().toString());
        // Shown, not only set: it is not inside the app menu, which the edition tab hides.
        assertTrue("page label hidden", page.isShown());
        // Whole inside the bar, as laid out in the window (with the renderer's real font): none of its line is cut off.
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        assertTrue("page label off screen", page.getGlobalVisibleRect(seen));
        assertEquals("page label cut", page.getLayout().getHeight(), seen.height());
        // The bookmarks tab brings the app menu back, with its heading, and hides the edition's header.
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.bookmarks);
        assertTrue(main.findViewById(R.id.heading).isShown() && !page.isShown());
        // After More → Bookmarks, the Newspaper tab hides the bookmark toggle with the app menu.
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.settings);
        runUntil(() -> main.findViewById(R.id.bookmark) != null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.bookmark).performClick();
        // In the bookmarks' edit mode, the Newspaper tab also ends the "Select items" bar.
        runUntil(() -> main.findViewById(R.id.bookmark_card_list) != null);
        main.findViewById(R.id.bookmarkToggle).performClick();
        JobsBHost.await(app, main, "Select items");
        ((BottomNavigationView) main.findViewById(R.id.bottomBar)).setSelectedItemId(R.id.e_edition);
        assertFalse("bookmark toggle shown", main.findViewById(R.id.bookmarkToggle).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bar's fade-out
        assertFalse("edit bar shown", JobsBHost.shows(main, "Select items"));
    }

    /** Whether the reader's cache has a record for the stand-in's address (its own lookup, on its cache thread). */
    private static boolean cached(String path) {
        CompletableFuture<Boolean> found = new CompletableFuture<>();
        ReaderManager.getInstance().getCacheManager().getCachedObjectByUrl(EEditionServer.baseUrl() + path, new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject object) {
                found.complete(true);
            }

            @Override
            public void failure(String key) {
                found.complete(false);
            }
        });
        return found.completeOnTimeout(false, 10, TimeUnit.SECONDS).join();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void offlineTheArchiveListsTheDownloadedEditionAndItOpensWithItsPages() throws Exception {
        openTodaysPaper();
        // As a reader would, the download starts once the page on screen and the one beside it have come in (their files and
        // overlays cached): the stand-in's small zip otherwise lands first, and their later copies replace the zip's records.
        runUntil(() -> Stream.of("/zip/" + MONDAY + "/pages/p1a00000-0000-4000-8000-000000000011.pdf", "/zip/" + MONDAY
                + "/pages/p1b00000-0000-4000-8000-000000000012.pdf", "/reader6/get_pxml.aspx?edid=" + MONDAY + "&pnum=1",
                "/reader6/get_pxml.aspx?edid=" + MONDAY + "&pnum=2").allMatch(EEditionJobsTest::cached));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.downloadLayout).performClick();
        runUntil(() -> {
            DownloadEntry entry = ReaderManager.getInstance().getEditionManager().getDownloads().get(MONDAY);
            return entry != null && entry.getState() == PSEditionManager.PSDownloadState.SUCCESS;
        });
        // The SDK is done with it (its zip cleared away) before the app is left.
        runUntil(() -> actions.stream().anyMatch(action -> action.getName() == Action.ActionName.DOWNLOAD_EDITION_FINISHED));
        // Later, with no connection: the launcher offers the downloaded papers.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.viewNewspaperButton).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // No issue is shown: the reader refuses the key again and the test starts behind the check.
        EditionFragment edition = openEditionTab();
        startBehindKeyCheck();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.archive_tv).performClick();
        RecyclerView issues = childList(edition, ArchiveFragment.TAG, 1);
        // Of the publication's two issues, only the downloaded one ("Monday edition", titled after its first space).
        assertEquals(1, issues.getAdapter().getItemCount());
        assertNotNull(find(issues.getChildAt(0), "edition"));
        // Opened from the download with no connection: its pages and page 1's overlay; the download stays complete.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        issues.getChildAt(0).findViewById(R.id.cardViewImage).performClick();
        pageDrawn();
        awaitOverlay();
        assertEquals(PSEditionManager.PSDownloadState.SUCCESS, ReaderManager.getInstance().getEditionManager().getDownloads().get(MONDAY).getState());
    }
}

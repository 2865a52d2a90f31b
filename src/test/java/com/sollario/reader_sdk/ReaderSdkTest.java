package com.sollario.reader_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.adapter.bookmarks.PSBookmarksListAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.parser.config.ConfigItemParser;
import com.sollario.reader_sdk.component.parser.content.PXML_Parser;
import com.sollario.reader_sdk.component.reader.overlays.medialoader.PSMediaLoader;
import com.sollario.reader_sdk.component.text_to_speech.TTSData;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataParser;
import com.sollario.reader_sdk.fragment.popups.PSDownloadedPagesFragment;
import com.sollario.stubserver.EEditionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Supplier;

/**
 * The e-edition reader SDK against the e-edition stand-in. Tests begin behind the API-key
 * check: setUp builds the managers through ReaderManager's own protected start-up calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderSdkTest {
    private static final String PUB = "a1b2c3d4-0000-4000-8000-00000000e0e0";

    private static final String MONDAY = "e1000000-0000-4000-8000-000000000001";

    private static final String TUESDAY = "e2000000-0000-4000-8000-000000000002";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        EEditionServer.start(0);
        String base = EEditionServer.baseUrl();
        PSEndpointManager.BASE_URL = base;
        PSEndpointManager.BASE_URL_EDITION = base;
        PSEndpointManager.BASE_URL_PAGES_HTTPS = base;
        PSEndpointManager.BASE_URL_PAGES_MOBILE_HTTPS = base;
        PSEndpointManager.BASE_URL_INIT = base + "/v1";
    }

    @After
    public void tearDown() {
        EEditionServer.stop();
    }

    private void startBehindKeyCheck() {
        ReaderManager.initManagers(app);
        ReaderManager.loadReaderManagerContents(app, "test-key");
        ShadowLooper.idleMainLooper();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        return await(ref::get);
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull("no answer in time", value.get());
        return value.get();
    }

    /** Delivered content, or the failure. */
    private static <T extends IContent> IContentManager.IContentListener<T> into(AtomicReference<Object> ref) {
        return new IContentManager.IContentListener() {
            @Override
            public void deliverContent(IContent content) {
                ref.set(content);
            }

            @Override
            public void failed(ContentException exception) {
                ref.set(exception);
            }
        };
    }

    private PageCollection openMonday() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getEdition(MONDAY, "normal", into(result));
        Object edition = await(result);
        assertTrue("edition expected, got " + edition, edition instanceof PageCollection);
        return (PageCollection) edition;
    }

    @Test
    public void archiveListsTheEditionsOfThePublication() throws Exception {
        startBehindKeyCheck();
        ContentOptions options = new ContentOptions();
        options.uniqueId = PUB;
        AtomicReference<Object> result = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getPublication(options, into(result));
        Object publication = await(result);
        assertTrue("publication expected, got " + publication, publication instanceof ReaderPublication);
        List<ReaderEdition> editions = ((ReaderPublication) publication).getEditions();
        assertEquals(2, editions.size());
        assertEquals("Monday edition", editions.get(0).getName());
        assertEquals(MONDAY, editions.get(0).getEditionGuid());
    }

    @Test
    public void configFromTheServerNamesThePublication() throws Exception {
        startBehindKeyCheck();
        AtomicReference<Object> result = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getConfig(EEditionServer.baseUrl() + "/config", into(result));
        Object config = await(result);
        assertTrue("config expected, got " + config, config instanceof PSConfig);
        ReaderManager.getInstance().getConfigManager().setConfig((PSConfig) config);
        assertEquals(PUB, ReaderManager.getInstance().getConfigManager().getUniqueId());
        assertEquals(2, ((PSConfig) config).getArchive().getSettings().columns);
    }

    @Test
    public void editionOpensWithItsPagesAndSections() throws Exception {
        startBehindKeyCheck();
        PageCollection edition = openMonday();
        List<BaseReaderPage> pages = edition.getPages();
        assertEquals(3, pages.size());
        assertEquals(3, pages.get(2).getPageNum());
        assertEquals("Sports", ((ReaderEdition) edition).getSectionForIndex(2).name);
    }

    @Test
    public void readerScreenOpensTheEditionWithItsPages() throws Exception {
        startBehindKeyCheck();
        List<Object> errors = new CopyOnWriteArrayList<>();
        ReaderManager.getInstance().getActionManager().addObserver(action -> {
            if (action.getName() == Action.ActionName.THROWN_ERROR) {
                errors.add(((ContentException) action.getParams().get(Action.ActionParam.EXCEPTION)).getInternalException());
            }
            return false;
        });
        ActivityController<PSReaderContainerActivity> controller = openReaderScreen(new ContentOptions());
        PSReaderContainerActivity screen = controller.get();
        assertFalse(screen.isFinishing());
        assertNotNull("primary font", ReaderManager.getInstance().getStylingManager().getPrimaryFont());
        assertNotNull("secondary font", ReaderManager.getInstance().getStylingManager().getSecondaryFont());
        assertEquals(MONDAY, screen.getReader().getPageCollection().getEditionGuid());
        assertEquals(3, screen.getReader().getPageCount());
        assertTrue("errors reported: " + errors, errors.isEmpty());
        assertFalse("footer without a config shown", screen.findViewById(R.id.footerNavigationBar).isShown());
        assertTrue("no room for the pages", screen.findViewById(R.id.reader_fragment_target).getHeight() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void pageImageIsShownInItsView() throws Exception {
        startBehindKeyCheck();
        BaseReaderPage page = openMonday().getPages().get(0);
        String url = ReaderManager.getInstance().getEndpointManager().getPageJpgEndpoint(page.getPageId()).toString();
        ImageView view = new ImageView(app);
        view.setTag(R.id.tag_imageUrl, url);
        AtomicReference<Object> loaded = new AtomicReference<>();
        ReaderManager.getInstance().getImageManager().loadImage(view, url, into(loaded));
        Object image = await(loaded);
        assertTrue("image expected, got " + image, image instanceof ByteContent);
        AtomicReference<Drawable> shown = new AtomicReference<>();
        for (int i = 0; i < 250 && !(shown.get() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper();
            shown.set(view.getDrawable());
            Thread.sleep(20);
        }
        assertTrue("bitmap expected, got " + shown.get(), shown.get() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown.get()).getBitmap();
        assertEquals(60f / 80f, bitmap.getWidth() / (float) bitmap.getHeight(), 0.02f);
    }

    @Test
    public void searchFindsThePagesOfTheEdition() throws Exception {
        startBehindKeyCheck();
        AtomicReference<Object> result = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getSearchResults("snow region", MONDAY, false,
                new IContentManager.IContentListListener<List<SearchResult>>() {
                    @Override
                    public void deliverContent(List<SearchResult> content) {
                        result.set(content);
                    }

                    @Override
                    public void failed(ContentException exception) {
                        result.set(exception);
                    }
                });
        Object found = await(result);
        assertTrue("results expected, got " + found, found instanceof List);
        @SuppressWarnings("unchecked") List<SearchResult> hits = (List<SearchResult>) found;
        assertEquals(1, hits.size());
        assertEquals(2, hits.get(0).getPageNum());
        assertEquals(MONDAY, hits.get(0).getId());
    }

    @Test
    public void bookmarkedPageIsListedAmongTheBookmarks() throws Exception {
        startBehindKeyCheck();
        BaseReaderPage page = openMonday().getPages().get(1);
        AtomicReference<Object> toggled = new AtomicReference<>();
        ReaderManager.getInstance().getBookmarkManager().toggleBookmark(page.getPageId(), MONDAY, true, into(toggled));
        await(toggled);
        ContentOptions options = new ContentOptions();
        options.pageType = "normal";
        options.bookmarked = true;
        List<?> bookmarks = pagesInDb(MONDAY, options);
        assertEquals(1, bookmarks.size());
        assertEquals(page.getPageId(), ((BaseReaderPage) bookmarks.get(0)).getPageId());
    }

    @Test
    public void downloadedEditionIsListedAmongTheDownloads() throws Exception {
        startBehindKeyCheck();
        PageCollection edition = openMonday();
        // The edition manager takes listeners only once its first read of the download records is in; one given
        // earlier is dropped, and the manager, seeing no listener, starts the same download a second time.
        await(() -> ReaderManager.getInstance().getEditionManager().getDownloads());
        AtomicReference<Object> done = new AtomicReference<>();
        ReaderManager.getInstance().getEditionManager().get(edition, new IContentManager.IContentProgressListener() {
            @Override
            public void progressUpdate(String guid, int percent, PSEditionManager.PSDownloadState state) {
            }

            @Override
            public void deliverContent(IContent content) {
                done.set(content);
            }

            @Override
            public void failed(ContentException exception) {
                done.set(exception);
            }
        });
        Object result = await(done);
        assertTrue("download expected, got " + result, result instanceof PageCollection);
        DownloadEntry entry = ReaderManager.getInstance().getEditionManager().getDownloads().get(MONDAY);
        assertNotNull(entry);
        assertEquals(PSEditionManager.PSDownloadState.SUCCESS, entry.getState());
    }

    @Test
    public void textToSpeechDataIsParsedFromTheArticle() {
        startBehindKeyCheck();
        PopupContentObject article = new PopupContentObject();
        article.setShareLink("http://127.0.0.1/article/1");
        article.setBody("<html><body><h1>Headline</h1><div class=\"textContainer\"><p>First paragraph.</p>"
                + "<script>ignored()</script><p>Second <b>one</b>.</p></div></body></html>");
        TTSData data = TTSDataParser.parseTTSContent(article);
        assertNotNull(data);
        assertEquals(2, data.getParagraphs().size());
        assertEquals("Second one.", data.getParagraphs().get(1).trim());
    }

    @Test
    public void initIsRefusedWhenTheKeyCheckFails() throws Exception {
        AtomicReference<Boolean> verdict = new AtomicReference<>();
        ReaderManager.init(app, "not-a-licensed-key", verdict::set);
        assertFalse(await(verdict));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.error_apiinvalid), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ReaderManager.getInstance());
    }

    @Test
    public void actionRaisedWhileHandlingAnotherStillReachesEveryListener() {
        startBehindKeyCheck();
        IActionManager actions = ReaderManager.getInstance().getActionManager();
        List<Action.ActionName> seen = new CopyOnWriteArrayList<>();
        actions.addObserver(action -> {
            if (action.getName() == Action.ActionName.PAGE_CHANGED) {
                actions.notify(new Action(Action.ActionName.EDITION_LOADED, "test"));
            }
            return false;
        });
        actions.addObserver(action -> {
            if (action.getName() == Action.ActionName.PAGE_CHANGED) {
                actions.addObserver(late -> false);
            }
            return false;
        });
        actions.addObserver(action -> seen.add(action.getName()));
        actions.notify(new Action(Action.ActionName.PAGE_CHANGED, "test"));
        assertEquals(List.of(Action.ActionName.EDITION_LOADED, Action.ActionName.PAGE_CHANGED), seen);
    }

    @Test
    public void replacedBookmarkListStartsWithNoSelection() throws Exception {
        startBehindKeyCheck();
        List<IContent> pages = new ArrayList<>(openMonday().getPages());
        PSBookmarksListAdapter adapter = new PSBookmarksListAdapter(null, null);
        adapter.setItems(pages);
        adapter.selectItem(2);
        List<IContent> reloaded = new ArrayList<>(pages);
        Collections.reverse(reloaded);
        adapter.setItems(reloaded);
        assertNull(adapter.getSelection());
    }

    @Test
    public void cancelledDownloadIsNoLongerListed() throws Exception {
        startBehindKeyCheck();
        PSEditionManager editions = (PSEditionManager) ReaderManager.getInstance().getEditionManager();
        await(() -> editions.getDownloads());
        editions.addEntry(MONDAY, PSEditionManager.PSDownloadState.DOWNLOADING);
        await(() -> editions.getDownloads().get(MONDAY));
        editions.cancelDownload(PUB, MONDAY);
        await(() -> editions.getDownloads().containsKey(MONDAY) ? null : true);
        assertEquals(null, editions.getState(MONDAY));
    }

    @Test
    public void expiredCopyFetchedOfflineIsAnswered() throws Exception {
        startBehindKeyCheck();
        String url = EEditionServer.baseUrl() + "/config";
        AtomicReference<Object> online = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getBytesFromUrl(url, into(online));
        Object fetched = await(online);
        assertTrue("bytes expected, got " + fetched, fetched instanceof ByteContent);
        ICacheManager cache = ReaderManager.getInstance().getCacheManager();
        AtomicReference<Object> stored = new AtomicReference<>();
        ICacheManager.CacheDaoListener storedInto = new ICacheManager.CacheDaoListener() {
            @Override
            public void success(CachedObject object) {
                stored.set(object);
            }

            @Override
            public void failure(String key) {
                stored.set(key);
            }
        };
        cache.getCachedObjectByUrl(url, storedInto);
        CachedObject copy = (CachedObject) await(stored);
        copy.setTtl(0);
        stored.set(null);
        cache.updateCachedObject(copy, storedInto);
        await(stored);
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AtomicReference<Object> offline = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getBytesFromUrl(url, into(offline));
        Object answer = await(offline);
        assertTrue("failure expected, got " + answer, answer instanceof ContentException);
        assertEquals(ContentException.Reason.CONNECTION_ERROR, ((ContentException) answer).getReason());
    }

    @Test
    public void doublePageSpreadsShowEachPageOnceAndKnowTheLastPage() throws Exception {
        startBehindKeyCheck();
        List<BaseReaderPage> pages = openMonday().getPages();
        PageGroups spreads = new PageGroups(new ArrayList<>(pages), true, false);
        assertEquals(2, spreads.size());
        assertTrue(spreads.isLastPage(pages.get(2)));
    }

    @Test
    public void itemStateInheritsADefaultWithoutAnAction() throws Exception {
        startBehindKeyCheck();
        Object item = ReaderManager.getInstance().getParserManager().parse(new ConfigItemParser(),
                new JSONObject("{\"type\":\"text\",\"states\":{\"default\":{\"label\":\"Pages\"},"
                        + "\"active\":{\"label\":\"All pages\"}}}"), null);
        PSConfigItemState active = ((PSConfigItem) item).getState(PSConfigItemState.ITEM_STATE.ACTIVE);
        assertNotNull("active state dropped", active);
        assertEquals("All pages", active.label);
    }

    @Test
    public void overlayLinkKeepsItsFractionalPosition() {
        MediaObject media = MediaObject.fromString("{\"type\":\"VIDEO\",\"xpos\":12.5,\"ypos\":40.25,"
                + "\"width\":30.5,\"height\":20.75}");
        assertEquals(12.5, media.getX(), 0);
        assertEquals(20.75, media.getHeight(), 0);
    }

    @Test
    public void readerScreenOpensForAListOfPages() {
        startBehindKeyCheck();
        List<String> pageIds = Arrays.asList("p1a00000-0000-4000-8000-000000000011", "p1b00000-0000-4000-8000-000000000012");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderManager.getInstance().loadReader(host, pageIds, new ContentOptions(), null);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull("reader screen not started", started);
        assertEquals(PSReaderContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(pageIds, started.getStringArrayListExtra("arg_use_pages"));
    }

    @Test
    public void pageOverlaysAfterAnEntryWithAnEmptyPositionAreStillRead() {
        startBehindKeyCheck();
        String pxml = "<items><itemData><type>LINK</type><xpos></xpos><target>https://example.com/a</target></itemData>"
                + "<itemData><type>LINK</type><xpos>10</xpos><ypos>60</ypos><width>80</width><height>20</height>"
                + "<target>https://example.com/b</target></itemData></items>";
        Object objects = ReaderManager.getInstance().getParserManager().parse(new PXML_Parser(MONDAY, null, null, null), pxml, null);
        assertTrue("list expected, got " + objects, objects instanceof List);
        assertEquals(1, ((List<?>) objects).size());
        assertEquals("https://example.com/b", ((MediaObject) ((List<?>) objects).get(0)).getTarget());
    }

    /** Opens the reader screen on Monday with the given options and waits for its pages. */
    private ActivityController<PSReaderContainerActivity> openReaderScreen(ContentOptions options) throws InterruptedException {
        AtomicReference<Object> config = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getConfig(EEditionServer.baseUrl() + "/config", into(config));
        ReaderManager.getInstance().getConfigManager().setConfig((PSConfig) await(config));
        ReaderManager.getInstance().loadReader(app, MONDAY, options, new ReaderLoadListener() {
            @Override
            public void loaded() {
            }

            @Override
            public void failed(ContentException exception) {
            }
        });
        AtomicReference<Intent> started = new AtomicReference<>();
        for (int i = 0; i < 500 && started.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            started.set(Shadows.shadowOf(app).getNextStartedActivity());
            Thread.sleep(20);
        }
        ActivityController<PSReaderContainerActivity> controller = Robolectric.buildActivity(PSReaderContainerActivity.class, await(started)).setup();
        for (int i = 0; i < 500 && controller.get().getReader().getCurrentPage() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void readerScreenReportsTheEditionOpened() throws Exception {
        startBehindKeyCheck();
        List<Action> opened = new CopyOnWriteArrayList<>();
        ReaderManager.getInstance().getActionManager().addObserver(action -> {
            if (action.getName() == Action.ActionName.EDITION_OPENED) {
                opened.add(action);
            }
            return false;
        });
        ActivityController<PSReaderContainerActivity> controller = openReaderScreen(new ContentOptions());
        assertEquals(1, opened.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void readerScreenOpensAtTheRequestedPageId() throws Exception {
        startBehindKeyCheck();
        BaseReaderPage third = openMonday().getPages().get(2);
        ContentOptions options = new ContentOptions();
        options.pageId = third.getId();
        ActivityController<PSReaderContainerActivity> controller = openReaderScreen(options);
        assertEquals(third.getId(), controller.get().getReader().getCurrentPageId());
        controller.pause().stop().destroy();
    }

    @Test
    public void itemStatesAreReadWithoutADefault() throws Exception {
        startBehindKeyCheck();
        Object item = ReaderManager.getInstance().getParserManager().parse(new ConfigItemParser(),
                new JSONObject("{\"type\":\"text\",\"states\":{\"active\":{\"label\":\"All pages\"}}}"), null);
        PSConfigItemState active = ((PSConfigItem) item).getState(PSConfigItemState.ITEM_STATE.ACTIVE);
        assertNotNull("active state dropped", active);
        assertEquals("All pages", active.label);
    }

    @Test
    public void tappedLinkWithoutAMediaTypeOpensItsTarget() {
        startBehindKeyCheck();
        List<Action> seen = new CopyOnWriteArrayList<>();
        ReaderManager.getInstance().getActionManager().addObserver(seen::add);
        new PSMediaLoader().loadMediaObject(MediaObject.fromString("{\"target\":\"https://example.com/a\"}"));
        assertEquals(1, seen.size());
        assertEquals(Action.ActionName.OPEN_URI, seen.get(0).getName());
        assertEquals("https://example.com/a", seen.get(0).getParam(Action.ActionParam.URI));
    }

    @Test
    public void twoEditionsProcessedTogetherBothSucceed() throws Exception {
        startBehindKeyCheck();
        PSEditionManager editions = (PSEditionManager) ReaderManager.getInstance().getEditionManager();
        await(() -> editions.getDownloads());
        PageCollection monday = openMonday();
        AtomicReference<Object> result = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getEdition(TUESDAY, "normal", into(result));
        PageCollection tuesday = (PageCollection) await(result);
        // The cache work of both editions waits until both have been started.
        CountDownLatch bothStarted = new CountDownLatch(1);
        PSThreadManager.getInstance().submitSingleThreadTask(() -> {
            try {
                bothStarted.await();
            } catch (InterruptedException ignored) {
            }
        }, "hold");
        editions.processPagesArticles(app.getCacheDir().getPath(), null, MONDAY, monday);
        editions.processPagesArticles(app.getCacheDir().getPath(), null, TUESDAY, tuesday);
        bothStarted.countDown();
        await(() -> editions.getState(MONDAY) == PSEditionManager.PSDownloadState.SUCCESS
                && editions.getState(TUESDAY) == PSEditionManager.PSDownloadState.SUCCESS ? true : null);
    }

    @Test
    public void editionsAreAddedToAPublicationBuiltWithoutThem() {
        ReaderEdition edition = new ReaderEdition();
        edition.setEditionGuid(MONDAY);
        ReaderPublication publication = new ReaderPublication();
        publication.addEditions(List.of(edition));
        assertEquals(List.of(edition), publication.getEditions());
    }

    /** Page 2 of Monday saved for reading offline, and the saved pages' list shown in a screen, once it shows the page. */
    private PSDownloadedPagesFragment savedPagesList() throws Exception {
        startBehindKeyCheck();
        AtomicReference<Object> saved = new AtomicReference<>();
        ReaderManager.getInstance().getBookmarkManager().toggleBookmark(openMonday().getPages().get(1).getPageId(), MONDAY, false, into(saved));
        await(saved);
        PSDownloadedPagesFragment list = new PSDownloadedPagesFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, list).commitNow();
        await(() -> rowsShown(list) == 1 ? true : null);
        return list;
    }

    /** The rows the list shows once laid out. */
    private static int rowsShown(Fragment list) {
        View view = list.requireView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return ((RecyclerView) view.findViewById(R.id.recyclerView)).getChildCount();
    }

    @Test
    public void savedPagesListShowsItsPageAgainWhenItsViewIsRebuilt() throws Exception {
        PSDownloadedPagesFragment list = savedPagesList();
        list.getParentFragmentManager().beginTransaction().detach(list).commitNow();
        list.getParentFragmentManager().beginTransaction().attach(list).commitNow();
        await(() -> rowsShown(list) == 1 ? true : null);
        assertEquals(1, rowsShown(list));
    }

    /** The pages saved for reading offline, as the database lists them. */
    private static List<?> savedPages() throws InterruptedException {
        ContentOptions options = new ContentOptions();
        options.downloaded = true;
        return pagesInDb("", options);
    }

    /** The pages of an edition (all editions for "") that the database lists for the options. */
    private static List<?> pagesInDb(String editionGuid, ContentOptions options) throws InterruptedException {
        AtomicReference<Object> listed = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getPageListFromDb(editionGuid, options,
                new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> content) {
                        listed.set(content == null ? Collections.emptyList() : content);
                    }

                    @Override
                    public void failed(ContentException exception) {
                        listed.set(exception);
                    }
                });
        Object pages = await(listed);
        assertTrue("list expected, got " + pages, pages instanceof List);
        return (List<?>) pages;
    }

    @Test
    public void removingAllSavedPagesFromTheirListForgetsThem() throws Exception {
        savedPagesList();
        assertEquals(1, savedPages().size());
        ReaderManager.getInstance().getActionManager().notify(new Action(Action.ActionName.REMOVE_ALL_BOOKMARKS, "test", Action.ActionParam.TAB_NUM, 1));
        for (int i = 0; i < 100 && !savedPages().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, savedPages().size());
    }

    @Test
    public void backLeavesAReaderScreenOpenedWithoutABackStackEntry() throws Exception {
        startBehindKeyCheck();
        ContentOptions options = new ContentOptions();
        options.addToBackStack = false;
        ActivityController<PSReaderContainerActivity> controller = openReaderScreen(options);
        // The first Back closes the page browser the screen opens with; the second leaves the screen.
        controller.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        controller.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue("reader screen not left", controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "land")
    public void theRightPageOfASpreadIsTheOneShared() throws Exception {
        startBehindKeyCheck();
        ActivityController<PSReaderContainerActivity> controller = openReaderScreen(new ContentOptions());
        PSReaderContainerActivity screen = controller.get();
        // In landscape pages 2 and 3 make one spread; its left page becomes the current one.
        ReaderManager.getInstance().getActionManager().notify(new Action(Action.ActionName.GOTOPAGE, "test", Action.ActionParam.PAGE_NUM, 3));
        await(() -> ((BaseReaderPage) screen.getReader().getCurrentPage()).getPageNum() == 2 ? true : null);
        ReaderManager.getInstance().getActionManager().notify(new Action(Action.ActionName.SHARE_PAGE, "test"));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        Intent chooser = await(() -> Shadows.shadowOf(screen).peekNextStartedActivity());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("pnum=3"));
        controller.pause().stop().destroy();
    }
}

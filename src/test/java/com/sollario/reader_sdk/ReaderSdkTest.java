package com.sollario.reader_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.text_to_speech.TTSData;
import com.sollario.reader_sdk.component.text_to_speech.TTSDataParser;
import com.sollario.stubserver.EEditionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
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
        AtomicReference<Object> config = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getConfig(EEditionServer.baseUrl() + "/config", into(config));
        ReaderManager.getInstance().getConfigManager().setConfig((PSConfig) await(config));
        List<Object> errors = new CopyOnWriteArrayList<>();
        ReaderManager.getInstance().getActionManager().addObserver(action -> {
            if (action.getName() == Action.ActionName.THROWN_ERROR) {
                errors.add(((ContentException) action.getParams().get(Action.ActionParam.EXCEPTION)).getInternalException());
            }
            return false;
        });
        ReaderManager.getInstance().loadReader(app, MONDAY, new ContentOptions(), new ReaderLoadListener() {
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
        PSReaderContainerActivity screen = controller.get();
        for (int i = 0; i < 500 && screen.getReader().getPageCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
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
        AtomicReference<Object> listed = new AtomicReference<>();
        ReaderManager.getInstance().getContentManager().getPageListFromDb(MONDAY, options,
                new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {
                    @Override
                    public void deliverContent(List<? extends BaseReaderPage> content) {
                        listed.set(content);
                    }

                    @Override
                    public void failed(ContentException exception) {
                        listed.set(exception);
                    }
                });
        Object bookmarks = await(listed);
        assertTrue("list expected, got " + bookmarks, bookmarks instanceof List);
        assertEquals(1, ((List<?>) bookmarks).size());
        assertEquals(page.getPageId(), ((BaseReaderPage) ((List<?>) bookmarks).get(0)).getPageId());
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
}

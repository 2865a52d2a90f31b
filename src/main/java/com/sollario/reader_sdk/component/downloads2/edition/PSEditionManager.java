/*
 * Runs each edition download as a state machine kept in the edition database: get() writes a
 * QUEUED row, and the steps hand over to each other by writing the next state rather than by
 * calling one another. The database observer set up in the constructor passes every emitted row
 * list to updateDownloadsMap, which caches the rows in mDownloads. For each row whose state
 * changed, it loads the edition and its articles and calls onDownloadStateChanged to run the
 * matching step: fetch the zip, copy it into place, extract it, reload the edition from the
 * extracted path, and cache every page and article. Registered listeners see progress as 0 to 50
 * while downloading, 50 to 75 while extracting and 75 to 100 while content is cached. Extractions
 * run one at a time through mExtractionQueue. Removal moves or deletes an edition's files, keeping
 * bookmarked or downloaded items, and then writes DELETED.
 */
package com.sollario.reader_sdk.component.downloads2.edition;

import android.app.Application;
import android.app.DownloadManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.downloads.components.DownloadStub;
import com.sollario.httputils.filemanager.PS_UnZipper;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.db.EditionDatabase;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSLanguageTranslations;
import com.sollario.reader_sdk.util.PSUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FileUtils;

/**
 * Methods here generally wrap their body in a try that turns any exception into a ContentException
 * reported through ReaderManager.reportError, so a failing step does not throw to its caller.
 * Listeners only hear of a failure where the code calls failed() or onDownloadFailure.
 */
public class PSEditionManager implements IEditionManager {

    /**
     * Also passed as the source to every ContentException and Action built in this class.
     */
    private final static String TAG = "PS_" + "PSEditionManager";
    /**
     * Used for string resources, toasts, and the content resolver that opens the downloaded zip
     * URI in the DOWNLOADED step.
     */
    private final Application mApplication;
    private ReaderManager mReaderManager;
    /**
     * Holds the persisted DownloadEntry rows. The in-memory map is refreshed only from this
     * database's observer, so the database is where state writes land first.
     */
    private EditionDatabase mEditionDatabase;

    /**
     * Divisor for extraction progress, set by the unzipper's setTotal and reset to -1 by
     * deleteEditionZip. A single value serves all extractions because only one unzip is started at
     * a time through the queue.
     */
    private int totalFiles;

    /**
     * In-memory copy of the download rows, keyed by edition guid. It is written only by
     * updateDownloadsMap and removeEntry and is null until the observer first emits, so getEntry
     * and getState return null before then. addEntry does not touch it, so a state written by
     * addEntry becomes visible to getState only after the observer delivers it.
     */
    private ConcurrentHashMap<String, DownloadEntry> mDownloads;

    //Listeners
    private HashMap<String, ArrayList<IContentManager.IContentProgressListener>> mDownloadListeners;

    //Utilities
    private int oldProgress;

    /**
     * Used as a first-in, first-out queue even though it is a Stack: add(0, x) inserts at the
     * bottom and pop() takes from the top. With A queued and then B, the stack holds [B, A] and
     * pop returns A first. Its monitor also guards changes to the queue.
     */
    private Stack<PS_UnZipper> mExtractionQueue = new Stack<>();
    /**
     * True from the start of one unzip until finishedExtraction finds the queue empty.
     */
    private boolean isExtractionInProgress = false;

    //Managers
    private IPathManager mPathManager;
    /**
     * Builds the page PDF, JPG and PXML URLs that serve as cache keys when content is stored and
     * when it is removed.
     */
    private IEndpointManager mEndpointManager;
    /**
     * Maps URLs to files on disk. It also holds the record for the downloaded zip, which the later
     * steps look up by the additionalUrl stored in the download options.
     */
    private ICacheManager mCacheManager;
    private IContentManager mContentManager;


    /**
     * Needs ReaderManager.getInstance() to be usable, because the endpoint, cache and content
     * managers are read from it once here. If anything throws, the error is reported and the
     * fields not yet assigned stay null.
     */
    public PSEditionManager(Application application, IPathManager pathManager) {
        mApplication = application;
        try {
            mReaderManager = ReaderManager.getInstance();

            // The observer is registered with observeForever and is never removed in this class,
            // so each emitted list of distinct entries goes through updateDownloadsMap for as long
            // as the manager exists.
            mEditionDatabase = EditionDatabase.create(application);

            //used to populate our local HashMap
            mEditionDatabase.editionDao().getDistinctEntries().observeForever(entries -> {
                // The listener map is created lazily on the first emission. Until then
                // addDownloadListener finds it null and ignores the call, so listeners passed to
                // get() before the first emission are not kept.
                if (mDownloadListeners == null) {
                    mDownloadListeners = new HashMap<>();
                }

                updateDownloadsMap(entries);
            });

            //Managers
            mPathManager = pathManager;
            // These references are read once here. download, processDownload and other steps still
            // call mReaderManager.getContentManager() each time, while mContentManager is used by
            // removeAllDownloadedEditions.
            mEndpointManager = mReaderManager.getEndpointManager();
            mCacheManager = mReaderManager.getCacheManager();
            mContentManager = mReaderManager.getContentManager();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Deletes the zip file named by zip.getFullPath() if it exists. A missing file is a no-op, and
     * a null zip throws inside the try and is reported.
     */
    @Override
    public void deleteEditionZip(IContent zip) {
        try {
            // Both extraction trackers are reset because success and failure both end here. The
            // next extraction's first setCurrent then compares against -1, which no file count
            // equals, so its first progress update is always sent.
            totalFiles = -1;
            oldProgress = -1;
            File downloadPath = FileUtils.getFile(zip.getFullPath());
            if (downloadPath.exists()) {
                downloadPath.delete();
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Shortcut that uses a fresh default ContentOptions.
     */
    @Override
    public void get(String authId, String publicationId, IContentManager.IContentProgressListener listener) {
        try {
            get(authId, publicationId, new ContentOptions(), listener);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Builds a bare PageCollection that carries only the guid and publication id. The main get
     * overload accepts it only if getId() on that object is non-empty.
     */
    public void get(String authId, String publicationId, ContentOptions contentOptions, IContentManager.IContentProgressListener listener) {
        try {
            PageCollection edition = new PageCollection();
            edition.setEditionGuid(authId);
            edition.setPublicationId(publicationId);
            get(edition, contentOptions, listener);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void get(PageCollection edition, IContentManager.IContentProgressListener listener) {
        try {
            get(edition, new ContentOptions(), listener);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * The listener is registered before the state check so that it receives both the immediate
     * success replay and later stage updates. A SUCCESS entry is replayed through
     * onDownloadStateChanged. Any other state, including no entry, is written back as QUEUED, and
     * the chain starts once the observer sees that row. A null edition or one with an empty id
     * fails with INVALID_EDITION.
     */
    @Override
    public void get(PageCollection edition, ContentOptions contentOptions, IContentManager.IContentProgressListener listener) {
        try {
            if (edition != null && !TextUtils.isEmpty(edition.getId())) {

                //Add listener for progress updates
                addDownloadListener(edition.getEditionGuid(), listener);

                // Reads mDownloads, so only rows the observer has already delivered are seen here.
                PSDownloadState state = getState(edition.getEditionGuid());
                if (matchesState(state, PSDownloadState.SUCCESS)) {
                    //Complete so send an update
                    onDownloadStateChanged(edition, getEntry(edition.getEditionGuid()));
                } else {
                    //We either didn't have the record in our database tables or it failed

                    //Ensure Path is configured
                    if (TextUtils.isEmpty(contentOptions.requestedPath)) {
                        // This is the base folder. deliverContent in onDownloadStateChanged later
                        // appends the zip's file name, and the result is the target that the
                        // DOWNLOADED step copies to.
                        contentOptions.requestedPath = mPathManager.getUpdatedPathForContent(edition);
                    }

                    //Set the flags on the Object.
                    contentOptions.bookmarked = contentOptions.bookmarked == null ? !edition.isBookmarked() : contentOptions.bookmarked;
                    // Unset flags default to the inverse of the edition's current flags. An
                    // edition with isDownloaded() false gets downloaded = true. The same goes for
                    // bookmarked: isBookmarked() false with bookmarked null becomes true.
                    contentOptions.downloaded = contentOptions.downloaded == null ? (edition.isDownloaded() ? false : true) : contentOptions.downloaded;

                    //Kick the state chain off
                    addEntry(edition.getEditionGuid(), PSDownloadState.QUEUED, contentOptions);
                }
            } else {
                if (listener != null) {
                    listener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Announces DOWNLOAD_EDITION_STARTED, shows a toast, and sends the listener a first progress
     * value of 0. It then hands the zip URL to the content manager, whose callbacks on the same
     * listener drive the rest. An empty zip URL only reports INVALID_URL to the listener, with no
     * action and no state write.
     */
    @Override
    public void download(PageCollection edition, ContentOptions downloadOptions, IContentManager.IContentProgressListener listener) {
        try {
            String url = edition.getZipUrl();
            if (!TextUtils.isEmpty(url)) {
                //Start
                Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_STARTED, TAG);
                action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.ACTIVE);
                action.addParam(Action.ActionParam.EDITION_GUID, edition.getEditionGuid());
                mReaderManager.getActionManager().notify(action);


                //Show download progress message
                String message = mApplication.getString(R.string.downloadManager_downloadingEdition);
                PSLanguageTranslations languageTranslations = PSLanguageTranslations.getInstance();
                // The translated message replaces the resource string only when translations exist
                // and the message is non-empty.
                if (languageTranslations != null &&
                        languageTranslations.editionDownloadingMessage != null &&
                        !TextUtils.isEmpty(languageTranslations.editionDownloadingMessage)) {
                    message = languageTranslations.editionDownloadingMessage;
                }
                PSUtils.displayToast(mApplication, message);

                //Make first send the completed seed value of 0
                if (listener != null) {
                    // The state comes from mDownloads and can be null if no row for this guid has
                    // been observed yet.
                    listener.progressUpdate(url, 0, getState(edition.getEditionGuid()));
                }

                //Download the zip file
                mReaderManager.getContentManager().getZip(url, downloadOptions, listener);

            } else {
                if (listener != null)
                    listener.failed(new ContentException(ContentException.Reason.INVALID_URL, TAG));
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Maps unzip events onto state writes and progress updates, then starts the unzip at once if
     * none is running or queues it otherwise. Success writes EXTRACTED, and the observer then
     * continues the chain. An error reports the exception and writes FAILURE through
     * onExtractionFailure. Both outcomes call finishedExtraction so that the next queued unzip can
     * start.
     */
    protected void extractZipFile(final PageCollection edition, final IContent zip) {
        try {
            PS_UnZipper.PS_UnZipListener unZipListener = new PS_UnZipper.PS_UnZipListener() {
                @Override
                public void progressBarUpdate(int progress) {

                }

                @Override
                public void unZipError(final Exception e) {
                    //Log error
                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    exception.setInternalException(e);
                    ReaderManager.reportError(exception);

                    try {
                        onExtractionFailure(zip, edition, e);
                        // This call is needed on the error path as well as on success. Without it
                        // isExtractionInProgress would stay true and every later extraction would
                        // wait in the queue.
                        finishedExtraction();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void progressBarMax(int max) {
                }

                @Override
                public void finishedSuccessfully() {
                    try {
                        // EXTRACTED is written here rather than calling onExtractionSuccess
                        // directly. The observer's EXTRACTED step looks up the zip record and
                        // continues from there.
                        addEntry(edition.getEditionGuid(), PSDownloadState.EXTRACTED);
                        finishedExtraction();
                    } catch (Exception e) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception.setInternalException(e);
                        ReaderManager.reportError(exception);
                    }
                }

                @Override
                public void setCurrent(int current) {
                    try {
                        // Skips repeated callbacks. After deleteEditionZip has set oldProgress to
                        // -1, the first call always passes.
                        if (oldProgress != current) {
                            String authId = edition.getEditionGuid();
                            PSDownloadState state = getState(authId);
                            // Extraction is mapped onto 50 to 75. For example, current 30 of
                            // totalFiles 120 gives 25, then 25 / 4 = 6 by integer division, plus
                            // 50 gives 56.
                            int newProgress = (int) (((double) current / (double) totalFiles) * 100.0);
                            newProgress = ((newProgress / 4) + 50);
                            notifyDownloadProgressUpdate(authId, edition.getZipUrl(), newProgress, state);

                            oldProgress = (int) (((double) current / (double) totalFiles) * 100.0);
                        }
                    } catch (Exception e) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception.setInternalException(e);
                        ReaderManager.reportError(exception);
                    }
                }

                @Override
                public void setTotal(int total) {
                    try {
                        // Stores the divisor read by setCurrent. It must arrive before setCurrent
                        // for the percentage to be meaningful.
                        totalFiles = total;
                    } catch (Exception e) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception.setInternalException(e);
                        ReaderManager.reportError(exception);
                    }
                }
            };

            // Unzips the file at zip.getFullPath() into zip.getContentDir(). The EXTRACTED step
            // later passes the content directory from the cached record on to onExtractionSuccess.
            PS_UnZipper unZipper = new PS_UnZipper("", zip.getFullPath(), zip.getContentDir(), unZipListener);

            // The flag, not the queue size, decides whether to start now. A running unzip is never
            // in the queue, so an empty queue alone would not show that one is busy.
            if (!isExtractionInProgress) {
                isExtractionInProgress = true;
                unZipper.unzip();
            } else {
                synchronized (mExtractionQueue) {
                    // Inserting at index 0 puts the new unzipper at the far end from pop(), which
                    // keeps the queue in arrival order.
                    mExtractionQueue.add(0, unZipper);
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Called by both unzip outcomes. It starts the oldest queued unzipper while keeping the flag
     * true, or clears the flag when nothing is waiting. It runs inside the queue's lock, so
     * queuing and dequeuing do not interleave.
     */
    protected void finishedExtraction() {
        try {
            synchronized (mExtractionQueue) {
                if (mExtractionQueue.size() > 0) {
                    //Unzip the next item
                    PS_UnZipper nextUnzip = mExtractionQueue.pop();
                    nextUnzip.unzip();
                } else {
                    isExtractionInProgress = false;
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Called by the EXTRACTED step with the directory from the zip's cache record. If that
     * directory exists, it sends 75 and writes PROCESSING. If it is missing, the edition fails
     * with ZIP_ERROR.
     */
    public void onExtractionSuccess(final String path, IContent zip, final PageCollection edition) {
        try {
            File destinationPath = new File(path);
            if (destinationPath.exists()) {
                String authId = edition.getEditionGuid();
                notifyDownloadProgressUpdate(authId, edition.getUrl(), 75, getState(authId));
                addEntry(authId, PSDownloadState.PROCESSING);
            } else {
                onDownloadFailure(zip, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG));
            }
        } catch (Exception e) {
            onDownloadFailure(zip, edition, e);
        }
    }

    /**
     * Called by the PROCESSING step. It reloads the edition with options pointing at the extracted
     * directory, reloads it again for the popup articles, merges the two and passes the result to
     * processPagesArticles. If the first load fails, listeners are told, but no state is written.
     * If the articles load fails, the process continues with pages only. If the path is missing,
     * the edition fails with ZIP_ERROR.
     */
    public void processDownload(String path, IContent zip, String authId) {
        try {
            File destinationPath = new File(path);
            if (destinationPath.exists()) {
                //Check for a manifest in the extracted files
                boolean manifestDirectoryExists = false;
                try {
                    // The file name is appended to path without a separator, so path is expected
                    // to end with one. An IOException is reported and leaves the flag false, which
                    // lets processing continue.
                    manifestDirectoryExists = FileUtils.directoryContains(destinationPath, new File(path + "manifest.json"));
                } catch (IOException e) {
                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    exception.setInternalException(e);
                    ReaderManager.reportError(exception);
                }

                // Processing continues only when directoryContains does not find manifest.json
                // under the extracted directory.
                if (!manifestDirectoryExists) {

                    // One options object serves both loads. requestedPath, forceMove and
                    // downloaded apply to both, and pageType is set to popup only after the first
                    // load has delivered.
                    ContentOptions contentOptions = new ContentOptions();
                    contentOptions.requestedPath = path;
                    contentOptions.forceMove = true;
                    contentOptions.downloaded = true;

                    IContentManager.IContentListener editionListener = new IContentManager.IContentListener<PageCollection>() {
                        @Override
                        public void deliverContent(final PageCollection editionWithPages) {
                            //Edition has pages
                            IContentManager.IContentListener editionArticlesListener = new IContentManager.IContentListener<PageCollection>() {
                                @Override
                                public void deliverContent(PageCollection pageCollection) {
                                    try {
                                        // Articles are merged only when both results are
                                        // ReaderEditions. Otherwise the first edition is processed
                                        // with whatever articles it already holds.
                                        if (editionWithPages instanceof ReaderEdition && pageCollection instanceof ReaderEdition) {
                                            ReaderEdition readerEdition = (ReaderEdition) editionWithPages;
                                            readerEdition.setArticles(((ReaderEdition) pageCollection).getArticles());
                                            processPagesArticles(path, zip, authId, readerEdition);
                                        } else {
                                            processPagesArticles(path, zip, authId, editionWithPages);
                                        }
                                    } catch (Exception e) {
                                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        exception.setInternalException(e);
                                        ReaderManager.reportError(exception);
                                    }
                                }

                                @Override
                                public void failed(ContentException e) {
                                    try {
                                        processPagesArticles(path, zip, authId, editionWithPages);
                                    } catch (Exception e2) {
                                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        exception.setInternalException(e2);
                                        ReaderManager.reportError(exception);
                                    }
                                }
                            };
                            contentOptions.pageType = "popup";
                            mReaderManager.getContentManager().getEdition(authId, contentOptions, editionArticlesListener);
                        }

                        // Only the listeners are told here. No FAILURE is written and the
                        // listeners stay registered.
                        @Override
                        public void failed(ContentException exception) {
                            try {
                                notifyDownloadFailure(authId, exception);
                            } catch (Exception e) {
                                ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception2.setInternalException(e);
                                ReaderManager.reportError(exception2);
                            }
                        }
                    };
                    mReaderManager.getContentManager().getEdition(authId, contentOptions, editionListener);

                }
            } else {
                //Path wasn't valid
                ReaderEdition edition = new ReaderEdition();
                edition.setId(authId);
                onDownloadFailure(zip, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG));
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Caches from destinationPath each page's main URL, JPG and PXML, then the edition popup list
     * and each article URL. Only page main URLs and article URLs count towards completion, and
     * each counted callback, success or failure, calls onContentReceived. A counted success also
     * writes the cached file's name, directory and key into the page or article and saves it
     * through updatePage. The last counted callback writes SUCCESS.
     */
    public void processPagesArticles(String destinationPath, final IContent zip, final String authId, final PageCollection editionWithPages) {
        try {
            //Logs whether files exist in the zip
            final ICacheManager.CacheDaoListener cacheDaoListener = new ICacheManager.CacheDaoListener() {
                @Override
                public void failure(String url) {
                    if (PSUtils.isDebug()) {
                        if (PSUtils.isValidUrl(url)) {
                            url = "Entry for: " + url + " was not found in the zip";
                        }
                        Log.e(TAG, url);
                    }
                }

                @Override
                public void success(CachedObject record) {
                    if (PSUtils.isDebug()) {
                        Log.d(TAG, "zip contains: " + record.getUrl());
                    }
                }
            };

            //Create counter, one for each edition processed
            final AtomicInteger semaphoreCount = new AtomicInteger();

            //Update the directory for assets & download files
            final IContentManager contentManager = mReaderManager.getContentManager();

            // The counter covers pages plus articles. With 10 pages and 4 articles it starts at
            // 14. JPG, PXML and popup-list callbacks are not counted.
            final List<BaseReaderPage> pages = editionWithPages.getPages();
            if (pages != null) {
                semaphoreCount.addAndGet(pages.size());
            }

            List<BaseReaderPage> articles = null;
            if (editionWithPages instanceof ReaderEdition) {
                PageGroups articleGroups = ((ReaderEdition) editionWithPages).getArticles();
                if (articleGroups != null) {
                    articles = articleGroups.getPageList();
                    if (articles != null) {
                        semaphoreCount.addAndGet(articles.size());
                    }
                }
            }

            //used in onContentReceived to calculate progress
            final int totalSemaphoreCtn = semaphoreCount.get();

            //Now loop through pages and articles
            if (pages != null) {
                for (final BaseReaderPage page : pages) {
                    // Each listener captures its own page, so the file details from the cache land
                    // on the object they belong to.
                    ICacheManager.CacheDaoListener cacheDownloadListener = new ICacheManager.CacheDaoListener() {
                        @Override
                        public void failure(String url) {
                            try {
                                cacheDaoListener.failure(url);
                                onContentReceived(zip, editionWithPages, semaphoreCount, totalSemaphoreCtn);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                //Update the record
                                page.setFileName(record.getFilename());
                                page.setContentDir(record.getDirPath());
                                page.setKey(record.getKey());
                                page.setIsFromZip(true);
                                //Update the DB objects file
                                contentManager.updatePage(page, null);
                                onContentReceived(zip, editionWithPages, semaphoreCount, totalSemaphoreCtn);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    };

                    //Page url can be empty, fall back to the PDF endpoint
                    String url = page.getUrl();
                    // When a page has no URL, the PDF endpoint is used instead and written back to
                    // the page, so updatePage stores it and later lookups match the cache key.
                    if (TextUtils.isEmpty(url)) {
                        url = mEndpointManager.getPdfEndpoint(page).toString();
                        page.setUrl(url);
                    }
                    mCacheManager.addToCache(destinationPath, url, cacheDownloadListener);

                    //JPG
                    String jpgUrl = mEndpointManager.getPageJpgEndpoint(page.getIosPid(), page.isEncrypted()).toString();
                    // The JPG and PXML entries use the logging-only listener and therefore never
                    // move the counter.
                    mCacheManager.addToCache(destinationPath, jpgUrl, cacheDaoListener);

                    //PXML
                    String pxmlUrl = mEndpointManager.getPXMLEndpoint(page).toString();
                    mCacheManager.addToCache(destinationPath, pxmlUrl, cacheDaoListener);
                }
            }


            // articles is set only inside the ReaderEdition branch above, so the cast in the
            // popup-list call holds whenever this block runs.
            if (articles != null) {
                //Edition articles
                mCacheManager.addToCache(destinationPath, ((ReaderEdition) editionWithPages).getPopupListUrl(), new ICacheManager.CacheDaoListener() {
                    @Override
                    public void failure(String url) {
                        try {
                            cacheDaoListener.failure(url);
                        } catch (Exception e) {
                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            exception.setInternalException(e);
                            ReaderManager.reportError(exception);
                        }
                    }

                    @Override
                    public void success(CachedObject record) {
                    }
                });

                // Each article is one counted callback, handled the same way as a page's main URL.
                for (final BaseReaderPage article : articles) {
                    ICacheManager.CacheDaoListener articleListener = new ICacheManager.CacheDaoListener() {
                        @Override
                        public void failure(String url) {
                            try {
                                cacheDaoListener.failure(url);
                                onContentReceived(zip, editionWithPages, semaphoreCount, totalSemaphoreCtn);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                //Update the record
                                article.setFileName(record.getFilename());
                                article.setContentDir(record.getDirPath());
                                article.setKey(record.getKey());
                                article.setIsFromZip(true);
                                //Update the DB objects file
                                contentManager.updatePage(article, null);
                                onContentReceived(zip, editionWithPages, semaphoreCount, totalSemaphoreCtn);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    };

                    //Download & get
                    mCacheManager.addToCache(destinationPath, article.getUrl(), articleListener);
                }
            }
        } catch (Exception e) {
            // Any exception during setup reports the error and fails the edition with ZIP_ERROR,
            // using a ReaderEdition that carries only the id.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
            try {
                ReaderEdition edition = new ReaderEdition();
                edition.setId(authId);
                onDownloadFailure(zip, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG));
            } catch (Exception e2) {
                ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception2.setInternalException(e2);
                ReaderManager.reportError(exception2);

            }
        }
    }

    /**
     * Counts down one cached item and sends progress on the 75 to 100 band. An exception here
     * sends the edition to onDownloadFailure.
     */
    public void onContentReceived(IContent zip, PageCollection edition, AtomicInteger semaphoreCount, int totalSemaphoreCtn) {
        try {
            int ctn = semaphoreCount.decrementAndGet();

            String authId = edition.getEditionGuid();
            // Zero means the last counted item arrived. Listeners get 100 with SUCCESS before the
            // row is written. The observer then runs the SUCCESS step, which finds the zip record
            // and calls onDownloadSuccess.
            if (ctn == 0) {
                //notify listener of edition ready status
                notifyDownloadProgressUpdate(authId, edition.getZipUrl(), 100, PSDownloadState.SUCCESS);
                addEntry(authId, PSDownloadState.SUCCESS);
            } else {
                //Update progress
                PSDownloadState state = getState(authId);
                // Worked example: total 40 and ctn 30 give diff 10, then 0.25, then 25, then 6.25,
                // plus 75 gives 81.25, sent as 81.
                int diff = totalSemaphoreCtn - ctn;
                double newPercent = (double) diff / (double) totalSemaphoreCtn;
                newPercent = newPercent * (double) 100;
                newPercent = newPercent / (double) 4;
                newPercent += 75;
                notifyDownloadProgressUpdate(authId, edition.getZipUrl(), (int) newPercent, state);
            }
        } catch (Exception e) {
            try {
                onDownloadFailure(zip, edition, e);
            } catch (Exception e2) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e2);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Runs when the SUCCESS step finds the zip's cache record. In order, it deletes the zip file,
     * removes that cache record, deletes the temporary directory for this publication and guid,
     * tells the listeners, drops them and announces DOWNLOAD_EDITION_FINISHED. Because the record
     * is gone afterwards, a later SUCCESS step only re-sends the success. Any exception turns into
     * onDownloadFailure.
     */
    public void onDownloadSuccess(IContent zip, PageCollection edition) {
        try {
            //Success code from process method
            String authId = edition.getEditionGuid();
            Log.d(TAG, "onDownloadSuccess: " + edition.getDisplayName() + ", " + edition.getUrl() + ", " + authId);

            //Deletes the zip file on the device
            deleteEditionZip(zip);

            //Remove temp zip from cache
            removeTempZipCacheEntry(zip.getKey(), null);

            //Delete the temp directory associated to the zip file
            String tempPath = mPathManager.getTempDirFor(edition.getPublicationId(), authId);
            mCacheManager.deleteCachedDir(tempPath, null);

            //Notify and remove the entry from our list of listeners
            notifyDownloadSuccess(authId, edition);
            // This comes after notifyDownloadSuccess. Dropping the listeners first would leave
            // nobody to receive the success.
            removeDownloadListener(authId);

            //Finished
            Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_FINISHED, TAG);
            action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.INACTIVE);
            action.addParam(Action.ActionParam.EDITION_GUID, authId);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e) {
            onDownloadFailure(zip, edition, e);
        }
    }

    //-------------------------------Downloads methods---------------------------------//
    private void onDownloadStateChanged(final PageCollection edition, final DownloadEntry changedEntry) {
        // Runs the one step that matches the state of changedEntry. progressListener, given to
        // every download call, turns the content manager's callbacks into state writes, so the
        // download itself moves the chain on. An exception anywhere here ends in onDownloadFailure
        // with no zip.
        try {
            final String authId = edition.getEditionGuid();

            // progressUpdate writes the reported state when it differs from the map and halves the
            // value, so the download fills 0 to 50; for example, 80 becomes 40. deliverContent
            // records the zip's id and URL and writes DOWNLOADED with the zip location. failed
            // ends in onDownloadFailure.
            IContentManager.IContentProgressListener progressListener = new IContentManager.IContentProgressListener() {
                @Override
                public void progressUpdate(String url, int seed, PSDownloadState downloadState) {
                    try {
                        String authId = edition.getEditionGuid();
                        // The map lags behind database writes, so several updates before the
                        // observer catches up may each write the same state. The observer acts
                        // only on an actual change.
                        if (getState(authId) != downloadState) {
                            addEntry(edition.getEditionGuid(), downloadState, getOptions(authId));
                        }
                        seed = (seed / 2);
                        notifyDownloadProgressUpdate(authId, url, seed, downloadState);
                    } catch (Exception e) {
                        failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    try {
                        onDownloadFailure(null, edition, exception);
                    } catch (Exception e2) {
                        ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception2.setInternalException(e2);
                        ReaderManager.reportError(exception2);
                    }
                }

                @Override
                public void deliverContent(IContent content) {
                    try {
                        //Update our download settings
                        ContentOptions settings = getOptions(authId);
                        // uniqueId is later parsed as a number to delete the temporary zip.
                        // additionalUrl is the key that the EXTRACTING, EXTRACTED, PROCESSING and
                        // SUCCESS steps use to find the zip's cache record.
                        settings.uniqueId = content.getId();
                        settings.additionalUrl = content.getUrl();

                        //Update our path - as we have to now download the zip file
                        if (settings.requestedPath != null) {
                            // If requestedPath is null, nothing is appended, and the DOWNLOADED
                            // step builds its target File from that null path.
                            settings.requestedPath += content.getFileName();
                        }

                        //Update the status to download and keep moving down the chain
                        addEntry(authId, PSDownloadState.DOWNLOADED, ((ByteContent) content).getZipLocation(), settings);
                    } catch (Exception e) {
                        failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                    }
                }
            };

            //See if we have an entry saved in the database first about this edition
            DownloadEntry downloadEntry = getEntry(edition.getEditionGuid());
            // Only the entry whose change started this call is acted on: a call that lands after a
            // newer state was observed leaves that state to the newer state's own call.
            if (downloadEntry != null && downloadEntry == changedEntry) {
                // State of the entry that passed the identity check, read once for the branch
                // chain below.
                PSDownloadState state = downloadEntry.getState();
                //Get from DB options
                ContentOptions contentOptions = getOptions(authId);

                //Check download manager for a big download
                DownloadStub downloadStub = mReaderManager.getDownloadsManager().queryBigDownloads(authId);

                // If no listeners are registered, a null placeholder is added so this reconnect
                // runs only once. With no stub in the download manager the download is restarted;
                // with a running stub it is reattached; any other status does nothing. If
                // listeners exist and the stub reports success, the chain moves to DOWNLOADED with
                // the stub's local URI.
                if (matchesState(state, PSDownloadState.DOWNLOADING)) {
                    //Download is in progress, attach listeners
                    ArrayList<IContentManager.IContentProgressListener> downloadListeners = mDownloadListeners.get(edition.getEditionGuid());
                    boolean refreshConnection = false;
                    if (downloadListeners == null || downloadListeners.isEmpty()) {
                        //No clients - so add very quick temp
                        refreshConnection = true;
                        // Null entries are skipped by every notify loop, so the placeholder only
                        // makes the list non-empty.
                        addDownloadListener(authId, null);
                    }

                    if (refreshConnection) {
                        //Check download manager
                        if (downloadStub == null) {
                            //Ok...reconnect
                            download(edition, contentOptions, progressListener);
                        } else if (downloadStub.status == DownloadManager.STATUS_RUNNING) {
                            //recovery scenario
                            contentOptions = getOptions(authId);
                            download(edition, contentOptions, progressListener);
                            Log.d(TAG, "recovering download: " + edition.getDisplayName() + ", " + edition.getUrl());
                        }
                    } else if (downloadStub != null && downloadStub.status == DownloadManager.STATUS_SUCCESSFUL) {
                        //Download already finished, move on
                        addEntry(authId, PSDownloadState.DOWNLOADED, downloadStub.localUri, contentOptions);
                    }
                } else if (matchesState(state, PSDownloadState.QUEUED)) {
                    //Begin Download
                    download(edition, contentOptions, progressListener);
                } else if (matchesState(state, PSDownloadState.DOWNLOADED)) {
                    //Finished downloading move
                    InputStream is = mApplication.getContentResolver().openInputStream(Uri.parse(downloadEntry.getZipLocation()));
                    File str_path = new File(contentOptions.requestedPath);
                    if (str_path.exists()) {
                        FileUtils.deleteQuietly(str_path);
                    }

                    if (is != null) {
                        FileUtils.copyInputStreamToFile(is, str_path);
                        //Delete the downloaded zip from the DownloadManager code
                        try {
                            // Long.parseLong also throws NumberFormatException for null, so a
                            // missing id is logged and the chain still moves to EXTRACTING.
                            long id = Long.parseLong(contentOptions.uniqueId);
                            mReaderManager.getContentManager().deleteTempZip(id, null);
                        } catch (NumberFormatException e) {
                            Log.e(TAG, "download id was null when attempting to delete the temporary zip", e);
                        }
                        addEntry(authId, PSDownloadState.EXTRACTING);
                    }
                } else if (matchesState(state, PSDownloadState.EXTRACTING)) {
                    //Fetch from db and begin extraction
                    mCacheManager.getCachedObjectByUrl(contentOptions.additionalUrl, new ICacheManager.CacheDaoListener() {
                        // A missing zip record fails the edition with ZIP_ERROR. A found record is
                        // wrapped in ByteContent and extracted.
                        @Override
                        public void failure(String url) {
                            try {
                                onExtractionFailure(null, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG));
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                //extract here
                                ByteContent content = new ByteContent(record);
                                extractZipFile(edition, content);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    });
                } else if (matchesState(state, PSDownloadState.EXTRACTED)) {

                    // The record's content directory is handed to onExtractionSuccess, which
                    // checks it, sends 75 and writes PROCESSING.
                    mCacheManager.getCachedObjectByUrl(contentOptions.additionalUrl, new ICacheManager.CacheDaoListener() {
                        @Override
                        public void failure(String url) {
                            try {
                                onExtractionFailure(null, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG));
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                //Post unzip now
                                ByteContent content = new ByteContent(record);
                                onExtractionSuccess(content.getContentDir(), content, edition);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    });
                } else if (matchesState(state, PSDownloadState.PROCESSING)) {
                    //Post resume - move/copy
                    mCacheManager.getCachedObjectByUrl(contentOptions.additionalUrl, new ICacheManager.CacheDaoListener() {
                        // A missing zip record at this stage fails with PARSE_FAILED instead of
                        // ZIP_ERROR.
                        @Override
                        public void failure(String url) {
                            try {
                                onDownloadFailure(null, edition, new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                ByteContent content = new ByteContent(record);
                                processDownload(content.getContentDir(), content, edition.getEditionGuid());
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    });
                } else if (matchesState(state, PSDownloadState.SUCCESS)) {

                    // SUCCESS is handled through the cached zip record. Once a success has been
                    // handled, onDownloadSuccess has removed that record and the zip, so a later
                    // call (a new start, or get() on a downloaded edition) just sends the update.
                    mCacheManager.getCachedObjectByUrl(contentOptions.additionalUrl, new ICacheManager.CacheDaoListener() {
                        // No record means cleanup already ran, so the listeners only get the
                        // success and are then dropped.
                        @Override
                        public void failure(String url) {
                            try {
                                notifyDownloadSuccess(authId, edition);
                                removeDownloadListener(authId);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }

                        @Override
                        public void success(CachedObject record) {
                            try {
                                ByteContent content = new ByteContent(record);
                                // A record still exists, so cleanup has not run yet;
                                // onDownloadSuccess does it and announces the end.
                                onDownloadSuccess(content, edition);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            try {
                onDownloadFailure(null, edition, e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Compares each observed row with the map copy for the same guid. DELETED and CANCELLED rows
     * are removed from the map and database and announced as DELETED_EDITION. A new guid or a
     * changed state is stored, and its step runs once the edition and its articles are loaded. A
     * row with an unchanged state is ignored, so the map keeps the older object and any other
     * changed fields in the row. FAILURE is stored but has no step in onDownloadStateChanged.
     */
    private void updateDownloadsMap(List<DownloadEntry> entries) {
        if (entries != null) {
            try {
                //local hashmap init check
                if (mDownloads == null) {
                    // Created on the first non-null emission. Until then getEntry, getState and
                    // getDownloads see null.
                    mDownloads = new ConcurrentHashMap<>();
                }

                for (DownloadEntry downloadEntry : entries) {
                    boolean notifyStateChange = false;

                    String authId = downloadEntry.getEditionGuid();
                    PSDownloadState state = downloadEntry.getState();

                    //For clean-up
                    DownloadEntry outdate = mDownloads.get(authId);
                    PSDownloadState oldState = null;
                    if (outdate != null) {
                        oldState = outdate.getState();
                        // Rows written without options inherit the previous entry's options, so
                        // later steps still find requestedPath, uniqueId and additionalUrl.
                        if (downloadEntry.getContentOptions() == null) {
                            downloadEntry.setContentOptions(outdate.getContentOptions());
                        }
                    }

                    if (state.equals(PSDownloadState.DELETED) || state.equals(PSDownloadState.CANCELLED)) {
                        // removeEntry also deletes the database row, so the next emission no
                        // longer contains this guid.
                        removeEntry(downloadEntry);
                        Action action = new Action(Action.ActionName.DELETED_EDITION, TAG);
                        action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
                        action.addParam(Action.ActionParam.EDITION_GUID, authId);
                        mReaderManager.getActionManager().notify(action);
                    } else if (oldState != state) {
                        //Update - state has changed
                        notifyStateChange = true;
                    }

                    if (notifyStateChange) {
                        // Stored before the asynchronous edition load. If a newer row replaces it
                        // first, the identity check in onDownloadStateChanged makes this older
                        // call do nothing.
                        mDownloads.put(authId, downloadEntry);

                        //Fetch the edition & send
                        IContentManager.IContentListener editionListener = new IContentManager.IContentListener<PageCollection>() {
                            @Override
                            public void deliverContent(final PageCollection editionWithPages) {
                                //Edition has pages
                                IContentManager.IContentListener editionArticlesListener = new IContentManager.IContentListener<PageCollection>() {
                                    @Override
                                    public void deliverContent(PageCollection pageCollection) {
                                        try {
                                            if (editionWithPages instanceof ReaderEdition && pageCollection instanceof ReaderEdition) {
                                                ReaderEdition readerEdition = (ReaderEdition) editionWithPages;
                                                readerEdition.setArticles(((ReaderEdition) pageCollection).getArticles());
                                                onDownloadStateChanged(readerEdition, downloadEntry);
                                            } else {
                                                onDownloadStateChanged(editionWithPages, downloadEntry);
                                            }
                                        } catch (Exception e) {
                                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            exception.setInternalException(e);
                                            ReaderManager.reportError(exception);
                                        }
                                    }

                                    @Override
                                    public void failed(ContentException contentException) {
                                        try {
                                            onDownloadStateChanged(editionWithPages, downloadEntry);
                                        } catch (Exception e) {
                                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            exception.setInternalException(e);
                                            ReaderManager.reportError(exception);
                                        }
                                    }
                                };
                                // Articles are loaded before the step runs. If that load fails,
                                // the step still runs with the pages-only edition.
                                mReaderManager.getContentManager().getEditionArticlesOnly(editionWithPages, editionArticlesListener);
                            }

                            @Override
                            public void failed(ContentException exception) {
                                try {
                                    ReaderEdition edition = new ReaderEdition();
                                    edition.setId(authId);
                                    onDownloadFailure(null, edition, exception);
                                } catch (Exception e) {
                                    ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception2.setInternalException(e);
                                    ReaderManager.reportError(exception2);
                                }
                            }
                        };

                        // If the edition cannot be loaded, the download fails using a
                        // ReaderEdition that carries only the id.
                        mReaderManager.getContentManager().getEdition(authId, editionListener);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Something went wrong when updating the download entry map", e);
            }
        }
    }

    /**
     * Loads the edition, then its articles, then hands over to remove(PageCollection). If the
     * articles load fails, removal continues with pages only. If the edition load fails, only the
     * caller's listener is told. An empty authId fails with INVALID_EDITION.
     */
    @Override
    public void remove(String authId, IContentManager.IContentListener<PageCollection> editionStatusListener) {
        try {
            if (!TextUtils.isEmpty(authId)) {
                //Get the edition
                IContentManager.IContentListener editionListener = new IContentManager.IContentListener<PageCollection>() {
                    @Override
                    public void failed(ContentException exception) {
                        try {
                            if (editionStatusListener != null) {
                                editionStatusListener.failed(exception);
                            }
                        } catch (Exception e) {
                            ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            exception2.setInternalException(e);
                            ReaderManager.reportError(exception2);
                        }
                    }

                    @Override
                    public void deliverContent(final PageCollection edition) {
                        try {
                            //Got the edition so now pages & articles
                            IContentManager.IContentListener editionArticlesListener = new IContentManager.IContentListener<PageCollection>() {
                                @Override
                                public void failed(ContentException e) {
                                    try {
                                        remove(edition, editionStatusListener);
                                    } catch (Exception ex) {
                                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        exception.setInternalException(ex);
                                        ReaderManager.reportError(exception);
                                    }
                                }


                                @Override
                                public void deliverContent(PageCollection pageCollection) {
                                    try {
                                        if (edition instanceof ReaderEdition && pageCollection instanceof ReaderEdition) {
                                            ReaderEdition readerEdition = (ReaderEdition) edition;
                                            readerEdition.setArticles(((ReaderEdition) pageCollection).getArticles());
                                            remove(readerEdition, editionStatusListener);
                                        } else {
                                            remove(edition, editionStatusListener);
                                        }
                                    } catch (Exception e) {
                                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                        exception.setInternalException(e);
                                        ReaderManager.reportError(exception);
                                    }
                                }
                            };
                            mReaderManager.getContentManager().getEditionArticlesOnly(edition, editionArticlesListener);
                        } catch (Exception e) {
                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            exception.setInternalException(e);
                            ReaderManager.reportError(exception);
                        }
                    }
                };

                mReaderManager.getContentManager().getEdition(authId, editionListener);
            } else if (editionStatusListener != null) {
                editionStatusListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Moves every page and article that is not kept to newPath and records the paths of kept
     * items. A counter then waits for one callback per item before onEditionContentRemoved
     * finishes. A null edition, or an empty newPath, ends here without calling the listener. An
     * empty page list triggers a reload by guid.
     */
    @Override
    public void remove(final PageCollection edition, final IContentManager.IContentListener<PageCollection> contentListener) {
        if (edition != null) {
            try {
                List<BaseReaderPage> pages = edition.getPages();

                //If no pages then fetch the edition first
                if (!pages.isEmpty()) {

                    // The path manager's path for the edition's current flags. Both the individual
                    // moves and the final move of the edition use it.
                    final String newPath = mPathManager.getUpdatedPathForContent(edition);
                    if (!TextUtils.isEmpty(newPath)) {
                        //Create our semaphore, i.e. number of things we're waiting on
                        final AtomicInteger semaphoreCount = new AtomicInteger();
                        // Filled while the counter runs down and read by onEditionContentRemoved
                        // when it reaches zero, so files at these paths survive the final
                        // directory delete.
                        final List<String> pathsToOmit = new ArrayList<>();

                        // Expects one onEditionContentRemoved call for each page and article.
                        // Bookmarked or downloaded pages call it directly and also trigger two
                        // cache lookups that decrement the counter again, so two more are counted
                        // for each such page.
                        semaphoreCount.addAndGet(pages.size());

                        //Remove articles as well
                        List<BaseReaderPage> articles = null;
                        if (edition instanceof ReaderEdition) {
                            PageGroups articleGroups = ((ReaderEdition) edition).getArticles();
                            if (articleGroups != null) {
                                articles = articleGroups.getPageList();
                                if (articles != null) {
                                    semaphoreCount.addAndGet(articles.size());
                                }
                            }
                        }

                        // A found JPG or PXML record has its path added to the kept list. Either
                        // outcome counts down once.
                        final ICacheManager.CacheDaoListener cacheDaoListener = new ICacheManager.CacheDaoListener() {
                            @Override
                            public void failure(String url) {
                                try {
                                    onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                                } catch (Exception e) {
                                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception.setInternalException(e);
                                    ReaderManager.reportError(exception);
                                }
                            }

                            @Override
                            public void success(CachedObject record) {
                                try {
                                    //Add to the list of files to omit
                                    pathsToOmit.add(record.getFullPath());
                                    onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                                } catch (Exception e) {
                                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception.setInternalException(e);
                                    ReaderManager.reportError(exception);
                                }
                            }
                        };

                        // Success and failure each count down once, so a failed move does not
                        // stall the removal.
                        IContentManager.IContentListener moveListener = new IContentManager.IContentListener<IContent>() {
                            @Override
                            public void deliverContent(IContent content) {
                                try {
                                    onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                                } catch (Exception e) {
                                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception.setInternalException(e);
                                    ReaderManager.reportError(exception);
                                }
                            }

                            @Override
                            public void failed(ContentException exception) {
                                try {
                                    onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                                } catch (Exception e) {
                                    ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception2.setInternalException(e);
                                    ReaderManager.reportError(exception2);
                                }
                            }

                        };

                        //Loop for pages
                        for (BaseReaderPage page : pages) {
                            // Pages with neither flag are moved. Bookmarked or downloaded pages
                            // stay and are kept out of the final delete.
                            if (!page.isBookmarked() && !page.isDownloaded()) {
                                //Move the files 1 by 1
                                mReaderManager.getContentManager().moveContent(page, newPath, moveListener);
                            } else {
                                // Worked example: 3 pages with one bookmarked, and 2 articles. The
                                // count is 5 + 2 = 7. The callbacks are 2 moves, 1 direct call, 2
                                // lookups and 2 article calls, which is 7, so the last one reaches
                                // zero.
                                semaphoreCount.addAndGet(2);
                                pathsToOmit.add(page.getFullPath());
                                onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);

                                //Add the jpg and PXML files to omit
                                String jpg = mEndpointManager.getPageJpgEndpoint(page.getIosPid()).toString();
                                // The JPG key is built with the one-argument endpoint, and the
                                // PXML key the same way as during caching.
                                mCacheManager.getCachedObject(jpg, cacheDaoListener);
                                String pxml = mEndpointManager.getPXMLEndpoint(page).toString();
                                mCacheManager.getCachedObject(pxml, cacheDaoListener);
                            }
                        }

                        //Loop for articles
                        if (articles != null) {
                            for (BaseReaderPage article : articles) {
                                // Every article loses its downloaded flag before the bookmark
                                // check. Bookmarked articles are kept, and the rest are moved.
                                article.setIsDownloaded(false);
                                if (!article.isBookmarked()) {
                                    //Move the files 1 by 1
                                    mReaderManager.getContentManager().moveContent(article, newPath, moveListener);
                                } else {
                                    pathsToOmit.add(article.getFullPath());
                                    onEditionContentRemoved(edition, newPath, contentListener, pathsToOmit, semaphoreCount);
                                }
                            }
                        }
                    }
                } else {
                    // Reloads the edition with its pages. A null page list throws above and is
                    // reported instead.
                    remove(edition.getEditionGuid(), contentListener);
                }
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Loads the downloaded editions from the database and removes each one. The whole list goes to
     * the listener once every removal has answered, success or failure. An empty list is delivered
     * immediately, and a null list is never delivered.
     */
    @Override
    public void removeAllDownloadedEditions(final IContentManager.IContentListListener<List<PageCollection>> editionListListener) {
        try {
            //Local counter
            final List<Boolean> removalList = new ArrayList<>();

            //Remove all downloaded editions
            mContentManager.getEditionListFromDb(true,
                    new IContentManager.IContentListListener<List<PageCollection>>() {
                        @Override
                        public void deliverContent(final List<PageCollection> editionList) {
                            if (editionList != null) {
                                try {
                                    final int editionCount = editionList.size();
                                    if (editionCount > 0) {
                                        for (PageCollection edition : editionList) {

                                            remove(edition, new IContentManager.IContentListener<PageCollection>() {
                                                @Override
                                                public void deliverContent(PageCollection editionWithPages) {
                                                    //Successfully removed
                                                    removalList.add(true);
                                                    // Worked example: with 3 editions answering true,
                                                    // false, true, the third answer makes the list size
                                                    // 3 and delivers the list once. Failures are
                                                    // recorded, but the same list is delivered.
                                                    if (editionListListener != null && removalList.size() == editionCount) {
                                                        editionListListener.deliverContent(editionList);
                                                    }
                                                }

                                                @Override
                                                public void failed(ContentException exception) {
                                                    //Failed
                                                    removalList.add(false);
                                                    if (editionListListener != null && removalList.size() == editionCount) {
                                                        editionListListener.deliverContent(editionList);
                                                    }
                                                }
                                            });
                                        }
                                    } else if (editionListListener != null && removalList.size() == editionCount) {
                                        editionListListener.deliverContent(editionList);
                                    }
                                } catch (Exception e) {
                                    ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    exception.setInternalException(e);
                                    ReaderManager.reportError(exception);
                                }
                            }
                        }

                        @Override
                        public void failed(ContentException exception) {
                            try {
                                if (editionListListener != null) {
                                    editionListListener.failed(exception);
                                }
                            } catch (Exception e) {
                                ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception2.setInternalException(e);
                                ReaderManager.reportError(exception2);
                            }
                        }
                    });
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Each call counts down one item. When the counter drops below 1, the edition's remaining
     * cached files are deleted (except the kept paths), DELETED is written, the listener receives
     * the edition and DELETED_EDITION is announced.
     */
    private void onEditionContentRemoved(PageCollection edition, String newPath, IContentManager.IContentListener<PageCollection> contentListener, List<String> pathsToOmit, AtomicInteger semaphoreCount) {
        try {
            int ctn = semaphoreCount.decrementAndGet();
            Log.d(TAG, "onEditionContentRemoved: " + ctn);
            if (ctn < 1) {
                //Delete the Cached records
                edition.setIsBookmarked(true);
                // currentPath is read while both flags are true. The flags are then cleared before
                // the edition is moved, and popupCurPath is read after the move. So the two
                // deletes target the paths getCurrentPathForContent gives for those two flag
                // settings.
                edition.setIsDownloaded(true);
                String currentPath = mPathManager.getCurrentPathForContent(edition);
                edition.setIsBookmarked(false);
                edition.setIsDownloaded(false);

                mReaderManager.getContentManager().moveContent(edition, newPath, null);
                String popupCurPath = mPathManager.getCurrentPathForContent(edition);

                //Remove remaining articles
                mCacheManager.deleteCachedDir(currentPath, pathsToOmit, null);
                // This directory is deleted without an omit list, so nothing in it is kept.
                mCacheManager.deleteCachedDir(popupCurPath, null);

                // DELETED makes the observer remove the row and announce the deletion again.
                addEntry(edition.getEditionGuid(), PSDownloadState.DELETED);

                if (contentListener != null) {
                    contentListener.deliverContent(edition);
                }

                Action action = new Action(Action.ActionName.DELETED_EDITION, TAG);
                action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
                action.addParam(Action.ActionParam.EDITION_GUID, edition.getEditionGuid());
                mReaderManager.getActionManager().notify(action);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Wraps the unzip error as ZIP_ERROR with its cause and continues through the main failure
     * handler.
     */
    public void onExtractionFailure(IContent zip, PageCollection edition, Exception e) {
        try {
            onDownloadFailure(zip, edition, new ContentException(ContentException.Reason.ZIP_ERROR, TAG, e));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Which overload runs depends on the static type of the last argument. An Exception is wrapped
     * with reason EXCEPTION. For example, onDownloadFailure(zip, edition, new
     * ContentException(ZIP_ERROR, TAG)) goes straight to the ContentException overload and keeps
     * ZIP_ERROR.
     */
    public void onDownloadFailure(IContent zip, PageCollection edition, Exception e) {
        try {
            onDownloadFailure(zip, edition, new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        } catch (Exception e2) {
            ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception2.setInternalException(e2);
            ReaderManager.reportError(exception2);
        }
    }

    /**
     * In order, it writes FAILURE, tells the listeners, drops them, deletes the zip file, removes
     * the zip's cache record and announces DOWNLOAD_EDITION_FAILED. With a null zip,
     * deleteEditionZip throws inside the try and is reported, which also skips the action. The
     * FAILURE write and the notification have already happened by then.
     */
    public void onDownloadFailure(IContent zip, PageCollection edition, ContentException e) {
        try {
            String authId = edition.getEditionGuid();
            addEntry(authId, PSDownloadState.FAILURE);
            // A null exception is replaced by ZIP_ERROR, so listeners always get a reason.
            notifyDownloadFailure(authId, e == null ? new ContentException(ContentException.Reason.ZIP_ERROR, TAG) : e);
            // Dropped after the notification so that the failure still reaches them.
            removeDownloadListener(authId);
            //Delete the zip file from the device
            deleteEditionZip(zip);

            //Remove the cached zip record
            if (zip != null) {
                removeTempZipCacheEntry(zip.getKey(), null);
            }

            Action action = new Action(Action.ActionName.DOWNLOAD_EDITION_FAILED, TAG);
            action.addParam(Action.ActionParam.STATE, PSConfigItemState.ITEM_STATE.DEFAULT);
            action.addParam(Action.ActionParam.EDITION_GUID, authId);
            mReaderManager.getActionManager().notify(action);
        } catch (Exception e2) {
            ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception2.setInternalException(e2);
            ReaderManager.reportError(exception2);
        }

        //As we failed - delete the remaining zip file, might not exists if failed on move
        if (zip != null) {
            // Runs outside the try, so the zip is deleted even when a step above threw.
            deleteEditionZip(zip);
        }
    }

    /**
     * Deletes the cache record for key, which the cache manager's own comment says includes its
     * file record, and forwards the result to the optional listener.
     */
    private void removeTempZipCacheEntry(String key, ICacheManager.CacheDaoListener listener) {
        try {
            //Delete the record from the cache db, includes deleting the file record
            mCacheManager.deleteCachedRecordByKey(key, new ICacheManager.CacheDaoListener() {
                @Override
                public void failure(String url) {
                    try {
                        if (listener != null) {
                            listener.failure(url);
                        }
                    } catch (Exception e) {
                        ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception2.setInternalException(e);
                        ReaderManager.reportError(exception2);
                    }
                }

                @Override
                public void success(CachedObject record) {
                    try {
                        if (listener != null) {
                            listener.success(record);
                        }
                    } catch (Exception e) {
                        ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception2.setInternalException(e);
                        ReaderManager.reportError(exception2);
                    }
                }
            });
        } catch (Exception e2) {
            ContentException exception2 = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception2.setInternalException(e2);
            ReaderManager.reportError(exception2);
        }
    }

    /**
     * True only for SUCCESS. No entry gives null, which matchesState treats as no match.
     */
    @Override
    public boolean isDownloaded(PageCollection edition) {
        PSDownloadState state = getState(edition.getEditionGuid());
        return matchesState(state, PSDownloadState.SUCCESS);
    }

    @Override
    public boolean isDownloadedOrDownloading(PageCollection edition) {
        return isDownloaded(edition) || isInProgress(edition);
    }

    @Override
    public boolean isDownloadedOrDownloadingOrQueued(PageCollection edition) {
        return isDownloadedOrDownloading(edition) || isQueued(edition);
    }

    /**
     * DOWNLOADING, DOWNLOADED, EXTRACTING, EXTRACTED and PROCESSING count as in progress. QUEUED,
     * SUCCESS, FAILURE and no entry do not.
     */
    @Override
    public boolean isInProgress(PageCollection edition) {
        PSDownloadState state = getState(edition.getEditionGuid());
        boolean isDownloading = matchesState(state, PSDownloadState.DOWNLOADING);
        boolean isDownloaded = matchesState(state, PSDownloadState.DOWNLOADED);
        boolean isExtracting = matchesState(state, PSDownloadState.EXTRACTING);
        boolean isExtracted = matchesState(state, PSDownloadState.EXTRACTED);
        boolean isProcessing = matchesState(state, PSDownloadState.PROCESSING);
        // The non-short-circuit OR gives the same result as || here, since all five values are
        // already computed.
        return isDownloading | isDownloaded | isExtracting | isExtracted | isProcessing;
    }

    @Override
    public boolean isQueued(PageCollection edition) {
        PSDownloadState state = getState(edition.getEditionGuid());
        return matchesState(state, PSDownloadState.QUEUED);
    }

    /**
     * The shorter overloads fill in the current options and a null zip location. Every write
     * replaces the zip location, so only DOWNLOADED writes carry one.
     */
    public void addEntry(String authId, PSDownloadState state) {
        try {
            addEntry(authId, state, null, getOptions(authId));
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public void addEntry(String authId, PSDownloadState state, String zipLocation) {
        try {
            addEntry(authId, state, zipLocation, getOptions(authId));
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    public void addEntry(String authId, PSDownloadState state, ContentOptions options) {
        try {
            addEntry(authId, state, null, options);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * The existing entry is cloned, so the map's object stays unchanged until the observer
     * replaces it. Being a new object also lets the identity check in onDownloadStateChanged tell
     * rows apart.
     */
    public void addEntry(String authId, PSDownloadState state, String zipLocation, ContentOptions options) {
        try {
            DownloadEntry downloadEntry = getEntry(authId);
            DownloadEntry newEntry;
            if (downloadEntry == null) {
                newEntry = new DownloadEntry();
            } else {
                newEntry = (DownloadEntry) downloadEntry.clone();
            }
            // Always overwritten, even with null.
            newEntry.setZipLocation(zipLocation);
            newEntry.setEditionGuid(authId);
            newEntry.setState(state);
            newEntry.setContentOptions(options);

            // The write is asynchronous. getState keeps returning the old state until the observer
            // delivers this row.
            addEntry(newEntry);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * The upsert runs through submitSingleThreadTask. A database error is only printed, so the
     * chain can stop without any listener being told.
     */
    public void addEntry(final DownloadEntry downloadEntry) {
        if (downloadEntry != null) {
            try {
                //Upsert
                PSThreadManager.getInstance().submitSingleThreadTask(() -> {
                            try {
                                mEditionDatabase.editionDao().upsert(downloadEntry);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }, "addEntry"
                );
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Builds an entry that carries only the guid and removes it.
     */
    public void removeEntry(String authId) {
        try {
            DownloadEntry downloadEntry = new DownloadEntry();
            downloadEntry.setEditionGuid(authId);
            removeEntry(downloadEntry);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Removes the entry from the map at once and from the database on a pool task. The observer's
     * next emission then comes without this row.
     */
    public void removeEntry(final DownloadEntry downloadEntry) {
        try {
            if (mDownloads != null && downloadEntry != null) {
                //First remove at memory level
                mDownloads.remove(downloadEntry.getEditionGuid());

                //Now at database level
                PSThreadManager.getInstance().submitSingleThreadTask(() -> {
                            try {
                                mEditionDatabase.editionDao().delete(downloadEntry);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }, "removeEntry"
                );
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Null when the map has not been created yet, when authId is null, or when no row exists.
     */
    private DownloadEntry getEntry(String authId) {
        try {
            if (mDownloads != null && authId != null) {
                return mDownloads.get(authId);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * If there is no entry, a fresh ContentOptions is returned, and changes to it are lost unless
     * passed to addEntry. An entry without options gives null.
     */
    private ContentOptions getOptions(String authId) {
        try {
            DownloadEntry downloadEntry = getEntry(authId);
            if (downloadEntry != null) {
                return downloadEntry.getContentOptions();
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return new ContentOptions();
    }

    /**
     * Null when no row for this guid has been observed.
     */
    @Override
    public PSDownloadState getState(String authId) {
        try {
            DownloadEntry downloadEntry = getEntry(authId);
            if (downloadEntry != null) {
                return downloadEntry.getState();
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * Returns the field itself, so callers see later updates, and null before the first emission.
     */
    @Override
    public ConcurrentHashMap<String, DownloadEntry> getDownloads() {
        return mDownloads;
    }

    /**
     * Each notify method looks up the guid's listeners and skips null entries, such as the
     * placeholder added in the DOWNLOADING step.
     */
    private void notifyDownloadSuccess(String authId, PageCollection edition) {
        try {
            ArrayList<IContentManager.IContentProgressListener> listeners = getDownloadListeners(authId);
            if (listeners != null && listeners.size() > 0) {
                for (IContentManager.IContentProgressListener listener : listeners) {
                    if (listener != null) {
                        listener.deliverContent(edition);
                    }
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    private void notifyDownloadFailure(String authId, ContentException e) {
        try {
            ArrayList<IContentManager.IContentProgressListener> listeners = getDownloadListeners(authId);
            if (listeners != null && listeners.size() > 0) {
                for (IContentManager.IContentProgressListener listener : listeners) {
                    if (listener != null) {
                        listener.failed(e);
                    }
                }
            }
        } catch (Exception e2) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e2);
            ReaderManager.reportError(exception);
        }
    }

    private void notifyDownloadProgressUpdate(String authId, String url, int progress, PSDownloadState state) {
        try {
            ArrayList<IContentManager.IContentProgressListener> listeners = getDownloadListeners(authId);
            if (listeners != null && listeners.size() > 0) {
                for (IContentManager.IContentProgressListener listener : listeners) {
                    if (listener != null) {
                        listener.progressUpdate(url, progress, state);
                    }
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Null for an empty id, before the first emission, or when no listener is registered.
     */
    private ArrayList<IContentManager.IContentProgressListener> getDownloadListeners(String authId) {
        try {
            if (mDownloadListeners != null && !TextUtils.isEmpty(authId)) {
                return mDownloadListeners.get(authId);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
        return null;
    }

    /**
     * Duplicates are skipped through contains, so a null placeholder is added at most once. The
     * list is stored again every time, which also creates it for a new guid.
     */
    @Override
    public void addDownloadListener(String authId, IContentManager.IContentProgressListener listener) {
        try {
            if (mDownloadListeners != null && !TextUtils.isEmpty(authId)) {
                ArrayList<IContentManager.IContentProgressListener> listeners = mDownloadListeners.get(authId);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                }
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                    listeners.trimToSize();
                }
                mDownloadListeners.put(authId, listeners);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void cancelDownload(String uniqueId, String authId) {
        // Writes CANCELLED on a pool thread, so updateDownloadsMap drops the entry and sends the
        // deletion action.
        if (uniqueId != null && authId != null) {
            try {
                // Built the same way as in addEntry, but written together with the download
                // manager cancel on the private overload's task.
                DownloadEntry downloadEntry = getEntry(authId);
                ContentOptions options = getOptions(authId);
                DownloadEntry newEntry;
                if (downloadEntry == null) {
                    newEntry = new DownloadEntry();
                } else {
                    newEntry = (DownloadEntry) downloadEntry.clone();
                }
                newEntry.setZipLocation(null);
                newEntry.setEditionGuid(authId);
                newEntry.setState(PSDownloadState.CANCELLED);
                newEntry.setContentOptions(options);
                cancelDownload(uniqueId, newEntry);
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Runs the upsert first and then asks the downloads manager to cancel uniqueId, both on one
     * task submitted with submit. A null entry does neither.
     */
    private void cancelDownload(final String uniqueId, final DownloadEntry downloadEntry) {
        if (downloadEntry != null) {
            try {
                PSThreadManager.getInstance().submit(() -> {
                            try {
                                mEditionDatabase.editionDao().upsert(downloadEntry);
                                mReaderManager.getDownloadsManager().cancelDownload(uniqueId, true);
                            } catch (Exception e) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                exception.setInternalException(e);
                                ReaderManager.reportError(exception);
                            }
                        }, "cancelDownloadZip"
                );
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    /**
     * Drops every listener for the guid, including the null placeholder, so later notifications
     * for it reach nobody.
     */
    private void removeDownloadListener(String authId) {
        try {
            if (mDownloadListeners != null && !TextUtils.isEmpty(authId)) {
                mDownloadListeners.remove(authId);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Null on either side gives false, and the argument order does not matter.
     */
    public boolean matchesState(PSDownloadState stateToMatch, PSDownloadState state) {
        return state != null && stateToMatch != null && state == stateToMatch;
    }

    /**
     * A normal download moves through QUEUED, DOWNLOADING, DOWNLOADED, EXTRACTING, EXTRACTED,
     * PROCESSING and then SUCCESS, and FAILURE can be written from any step. CANCELLED and DELETED
     * are removal markers that updateDownloadsMap deletes on sight.
     */
    public enum PSDownloadState {
        SUCCESS,
        FAILURE,
        DOWNLOADING,
        DOWNLOADED,
        EXTRACTING,
        EXTRACTED,
        PROCESSING,
        QUEUED,
        CANCELLED,
        DELETED
    }
}

/*
 * Fetches reader content (config, publications, editions, page lists, page and popup bodies,
 * images and raw bytes) from the network or the cache, parses it, merges it with rows in the
 * content database, and reports each result asynchronously to an IContentListener or
 * IContentListListener. Many public calls move their work onto PSThreadManager workers. Network
 * fetches go through getFeed or getBytesFromUrl, which store a per-URL pair of download listener
 * and caller listener in mContentListeners so the download callback can find the caller and then
 * drop the entry. An edition read goes from getEdition to the cache or getFeed, then
 * ReaderEditionParser, then checkReaderPages to merge stored flags, then insertEditionIfNeeded to
 * persist; popup editions also go through downloadEditionArticles. Failures are wrapped by onError
 * into a ContentException, passed to the listener and reported to ReaderManager.
 */
package com.sollario.reader_sdk.component.content;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.listener.BaseListener;
import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.component.object.content.SearchResults;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.object.db.ContentDatabase;
import com.sollario.reader_sdk.component.object.db.dao.BaseReaderPageDao;
import com.sollario.reader_sdk.component.object.db.dao.PageCollectionDao;
import com.sollario.reader_sdk.component.object.db.dao.PopupPageDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderEditionDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderPageDao;
import com.sollario.reader_sdk.component.parser.IParserListener;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.parser.config.ConfigItemStateParser;
import com.sollario.reader_sdk.component.parser.config.ConfigParser;
import com.sollario.reader_sdk.component.parser.content.PopupContentParser;
import com.sollario.reader_sdk.component.parser.content.PopupParser;
import com.sollario.reader_sdk.component.parser.content.ReaderEditionParser;
import com.sollario.reader_sdk.component.parser.content.ReaderPublicationParser;
import com.sollario.reader_sdk.component.parser.content.SearchResultsParser;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.FileManipUtils;
import com.sollario.utilities.Listeners;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class PSContentManager implements IContentManager {
    /**
     * Used as the log tag and as the message text of most ContentExceptions built here.
     */
    private final static String TAG = "PS_" + "PSContentManager";
    /**
     * URI prefix that marks a file in the app's assets; getConfig strips it to get the
     * asset-relative name, so a config URI of this prefix plus "config.json" is loaded as asset
     * "config.json".
     */
    private final static String ASSETS_PATH = "file:///android_asset/";
    protected int total = 0;
    private final ReaderManager mReaderManager;
    /**
     * Maps "<editionId>_<pageType>" to the hashCode of the edition last written for that key.
     * insertEditionIfNeeded skips the DB writes when the hash is unchanged, and deleteEdition
     * removes both keys so the next read writes again.
     */
    private final HashMap<String, Integer> mEditionHashes;
    /**
     * Keyed by request URL, then by the download listener created for one call, with the caller's
     * listener as the value. Because the inner map is keyed by listener instance, two concurrent
     * requests for the same URL each keep their own caller. All access goes through a lock on this
     * map.
     */
    private final HashMap<String, HashMap<IDownloadsManager.IDownloaderListener, IContentListener>> mContentListeners;
    /**
     * Set by getPublication after a publication parses. getEdition(guid, pageType, listener) reads
     * it to build the edition's temp directory, so a getPublication call is needed first for that
     * path to carry the publication id.
     */
    public static String sCurrentPubGuid;
    private final IPathManager mPathManager;
    private ReaderPageDao mReaderPageDao;
    private PopupPageDao mPopupDao;
    private ReaderEditionDao mReaderEditionDao;
    private IDownloadsManager mDownloadsManager;
    private IEndpointManager mEndpointManager;
    private IParserManager mParserManager;
    private Application mApplication;
    private ICacheManager mCacheManager;
    /**
     * Opens the content database and takes its DAOs. The cache manager comes from the
     * ReaderManager singleton, so ReaderManager.getInstance must return a set-up manager before
     * this constructor runs.
     */
    public PSContentManager(final Application application, IEndpointManager endpointManager, IDownloadsManager downloadsManager, IParserManager parserManager, IPathManager pathManager ) {
        ContentDatabase database = ContentDatabase.create(application);
        mReaderPageDao = database.getReaderPageDao();
        mPopupDao = database.getPopupDao();
        mReaderEditionDao = database.getReaderEditionDao();
        mReaderManager = ReaderManager.getInstance();
        mDownloadsManager = downloadsManager;
        mEndpointManager = endpointManager;
        mParserManager = parserManager;
        mPathManager = pathManager;
        mApplication = application;
        mCacheManager = mReaderManager.getCacheManager();
        mEditionHashes = new HashMap<>();
        mContentListeners = new HashMap<>();
    }


    /**
     * Returns the popup DAO only for the exact type "popup". Any other value, including null and
     * "normal", gets the reader page DAO; the constant-first equals makes a null type safe here.
     */
    private BaseReaderPageDao getPageDao(String pageType) {
        BaseReaderPageDao pageDao;
        if ("popup".equals(pageType))
        {
            pageDao =  mPopupDao;
        }
        else
        {
            pageDao= mReaderPageDao;
        }
        return pageDao;
    }
    private PageCollectionDao getCollectionDao(String pageType) {
        PageCollectionDao readerEditionDao;
        if ("popup".equals(pageType))
        {
            readerEditionDao =  mReaderEditionDao;
        }
        else
        {
            readerEditionDao = mReaderEditionDao;
        }
        return readerEditionDao;
    }

    @Override
    public void cancel(final String contentUrl) {
        mDownloadsManager.cancelDownload(contentUrl);
        removeContentListener(contentUrl, null);
    }

    @Override
    public void deletePage(final BaseReaderPage page, final IContentListener<BaseReaderPage> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try  {
                BaseReaderPageDao pageDao = getPageDao(page.getPageType());
                pageDao.delete(page);
                mCacheManager.deleteCachedFile(page.getKey(), new ICacheManager.CacheDaoListener() {
                    @Override
                    public void success(CachedObject cachedObject) {
                        try {
                            if(contentListener != null){
                                contentListener.deliverContent(page);
                            }
                        }catch (Exception e){
                            onError(page, e, contentListener);
                        }
                    }

                    @Override
                    public void failure(String error) {
                        try {
                            if(contentListener != null){
                                contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, error));
                            }
                        }catch (Exception e){
                            onError(page, e, contentListener);
                        }
                    }
                });

            }catch (Exception e){
                onError(page, e, contentListener);
            }
        }, "deletePage" + page.getName());
    }

    @Override
    public void deleteEdition(final PageCollection edition, final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                // The cast runs before any type check, so a PageCollection that is not a
                // ReaderEdition throws here and is reported through onError.
                mReaderEditionDao.delete((ReaderEdition) edition);

                BaseReaderPageDao pageDao = getPageDao("normal");
                pageDao.deletePages(edition.getEditionGuid(), null, null, 0);
                // Popup pages exist only for ReaderEdition, so the popup DAO is cleared only in
                // that case.
                if (edition instanceof ReaderEdition) {
                    pageDao = getPageDao("popup");
                    pageDao.deletePages(edition.getEditionGuid(), null, null, 0);
                }

                mCacheManager.deleteCachedDir(edition.getContentDir(),  new ICacheManager.CacheDaoListener() {
                    @Override
                    public void success(CachedObject cachedObject) {
                        try {
                            // Both hash keys are dropped on success and on failure, so a later
                            // getEdition for this id sees no stored hash and writes the edition
                            // and its pages again.
                            if (mEditionHashes != null) {
                                mEditionHashes.remove(getEditionHashKey(edition.getId(), "normal"));
                                mEditionHashes.remove(getEditionHashKey(edition.getId(), "popup"));
                            }
                            if(contentListener != null){
                                contentListener.deliverContent(edition);
                            }
                        }catch (Exception e){
                            onError(edition, e, contentListener);
                        }
                    }

                    @Override
                    public void failure(String error) {
                        try {
                            if (mEditionHashes != null) {
                                mEditionHashes.remove(getEditionHashKey(edition.getId(), "normal"));
                                mEditionHashes.remove(getEditionHashKey(edition.getId(), "popup"));
                            }
                            if(contentListener != null){
                                contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, error));
                            }
                        }catch (Exception e){
                            onError(edition, e, contentListener);
                        }
                    }
                });
            }catch (Exception e ){
                onError(edition, e, contentListener);
            }
        }, "deleteEdition" + edition.getName());
    }


    /**
     * Starts deleteEdition for each edition and hands the listener the full input list once every
     * one has called back. Failed deletes count toward the total the same as successes, so a
     * partial failure still ends in deliverContent. A null list gets no callback at all.
     */
    public void deleteEditions(final List<PageCollection> editions, final IContentListListener<List<PageCollection>> listener) {
        try {
            // The callbacks run on worker threads and append to this ArrayList under its lock. The
            // completion check compares the size taken with each add with editionCount; for
            // example, 3 editions fire the listener after the third add.
            final List<Boolean> deleted = new ArrayList<>();
            if (editions != null) {
                int editionCount = editions.size();
                if (editionCount > 0) {
                    for (PageCollection edition : editions) {
                        deleteEdition(edition, new IContentListener<PageCollection>() {
                            @Override
                            public void deliverContent(PageCollection content) {
                                try {
                                    int deletedCount;
                                    synchronized (deleted) {
                                        deleted.add(true);
                                        deletedCount = deleted.size();
                                    }
                                    if (listener != null) {
                                        if (deletedCount == editionCount) {
                                            listener.deliverContent(editions);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A throw from the caller's listener during delivery is
                                    // reported through onError to that same listener.
                                    onError(content, e, listener);
                                }
                            }
                            @Override
                            public void failed(ContentException exception) {
                                try {
                                    int deletedCount;
                                    synchronized (deleted) {
                                        deleted.add(false);
                                        deletedCount = deleted.size();
                                    }
                                    if (listener != null) {
                                        if (deletedCount == editionCount) {
                                            listener.deliverContent(editions);
                                        }
                                    }
                                } catch (Exception e) {
                                    onError(null, e, listener);
                                }
                            }
                        });
                    }
                } else {
                    // With an empty list the counter and editionCount are both 0, so the listener
                    // gets the empty list at once without any deletes.
                    if (listener != null) {
                        if (deleted.size() == editionCount) {
                            listener.deliverContent(editions);
                        }
                    }
                }
            }
        }catch (Exception e){
            onError(null, e, listener);
        }
    }

    /**
     * Loads the matching editions with the downloaded filter set to false, then passes that DB
     * result to deleteEditions. A DB failure is forwarded as is.
     */
    public void deleteEditionsByGuid(List<String> editionGuids, final IContentListListener<List<PageCollection>> listener) {
        try {
            final List<PageCollection> deletedEditions = new ArrayList<>();
            getEditionListFromDb(editionGuids, false, new IContentListListener<List<PageCollection>>() {
                @Override
                public void deliverContent(List<PageCollection> content) {
                    try {
                        deleteEditions(content, listener);
                    }catch (Exception e){
                        onError(null, e, listener);
                    }
                }
                @Override
                public void failed(ContentException exception) {
                    try {
                        if(listener != null){
                            listener.failed(exception);
                        }
                    }catch (Exception e){
                        onError(null, e, listener);
                    }

                }
            });
        }catch (Exception e){
            onError(null, e, listener);
        }
   }

    @Override
    public void deleteCachedEditions(final IContentListListener<List<PageCollection>> listener) {
        try {
            getEditionListFromDb(false, new IContentListListener<List<PageCollection>>() {
                @Override
                public void failed(ContentException exception) {
                    try {
                        if(listener != null){
                            listener.failed(exception);
                        }
                    }catch (Exception e){
                        onError(null, e, listener);
                    }
                }

                @Override
                public void deliverContent(List<PageCollection> content) {
                    try {
                        deleteEditions(content, listener);
                    }catch (Exception e){
                        onError(null, e, listener);
                    }
                }
            });
        } catch (Exception e ) {
            onError(null, e, listener);
        }
    }

    @Override
    public void deleteTempZip(final long requestId, final IContentListener<PageCollection>  listener) {
        PSThreadManager.getInstance().submit(()->{
            try {
               mDownloadsManager.getBigDownloadManager().removeDownload(requestId);
            } catch (Exception e ) {
                onError(null, e, listener);
            }
        }, "deleteTempZip");
    }

    @Override
    public void getBytesFromUrl(final String url, final IContentListener<ByteContent> contentListener) {
        try {
            getBytesFromUrl(url, new ContentOptions(), contentListener);
        }catch (Exception e) {
            onError(null, e, contentListener);
        }
    }

    /**
     * Runs on a worker. It builds a download listener for this call, registers it with the
     * caller's listener under the URL, and then starts the download. Each callback looks up the
     * caller's listener by URL and download listener, so a cancel in between leaves nothing to
     * call.
     */
    @Override
    public void getBytesFromUrl(final String url, final ContentOptions options,
                                final IContentListener<ByteContent> internalContentListener) {
        try {
            PSThreadManager.getInstance().submit(()->{
                IDownloadsManager.IDownloaderWithProgressListener downloaderListener =
                        new IDownloadsManager.IDownloaderWithProgressListener() {
                            @Override
                            public void progressUpdate(String key, int progress, PSEditionManager.PSDownloadState state, GenericRequest<?> request) {
                                try {
                                    // Progress is forwarded only when the caller's listener also
                                    // implements IContentProgressListener; plain listeners just
                                    // get the final result.
                                    IContentListener listener = getDownloadListener(key, this);
                                    if (listener instanceof IContentProgressListener) {
                                        ((IContentProgressListener)listener).progressUpdate(key, progress, state);
                                    }
                                }catch (Exception e ){
                                    onError(null, e, internalContentListener);
                                }
                            }

                            @Override
                            public void downloadComplete(String url, CachedObject cachedObject,
                                                         GenericRequest<?> request) {
                                try {
                                    // The finished CachedObject is wrapped as ByteContent, so the
                                    // caller gets the raw bytes as stored by the download or cache
                                    // layer.
                                    ByteContent content = new ByteContent(cachedObject);
                                    IContentListener<ByteContent> listener = getDownloadListener(url, this);
                                    if(listener != null){
                                        listener.deliverContent(content);
                                    }
                                    // The entry is dropped once the result is handed over, so the
                                    // map does not keep finished requests. The catch below also
                                    // drops it, so a throwing caller does not leave the entry
                                    // behind.
                                    removeContentListener(url, this);
                                } catch (Exception e ) {
                                    removeContentListener(url, this);
                                    onError(null, e, internalContentListener );
                                }
                            }
                            @Override
                            public void failed(String url, GenericRequest<?> request,
                                               ContentException exception) {
                                try {
                                    IContentListener<ByteContent> listener = getDownloadListener(url, this);
                                    if (listener != null) {
                                        listener.failed(exception);
                                    }
                                    removeContentListener(url, this);
                                }catch (Exception e ){
                                    removeContentListener(url, this);
                                    onError(null, e, internalContentListener );
                                }
                            }
                        };
                    // Registration has to come before download: if the downloads manager calls
                    // back at once from its cache, the lookup in the callback would otherwise find
                    // no listener.
                    addToContentListeners(url, downloaderListener, internalContentListener);
                    mDownloadsManager.download(mApplication, url, options, downloaderListener);
            }, "getBytesFromUrl " + url);
        }catch (Exception e) {
            // Reached only if submit itself throws; clears every listener for the URL, not just
            // this call's.
            removeContentListener(url, null);
            onError(null, e, internalContentListener);
        }
    }

    @Override
    public void getFeed(final String url, final IContentListener<Feed> contentListener) {
        try {
            getFeed(url, new ContentOptions(), contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }
    @Override
    public void getFeed(final String url, final ContentOptions options, final IContentListener<Feed> internalContentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                IDownloadsManager.IDownloaderListener downloaderListener =
                    new IDownloadsManager.IDownloaderListener() {
                        @Override
                        public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request) {
                            try {
                                Feed feed = new Feed(cachedObject);
                                IContentListener<Feed> listener = getDownloadListener(url, this);
                                if(listener != null){
                                    listener.deliverContent(feed);
                                }
                                removeContentListener(url, this);
                            } catch (Exception e ) {
                                removeContentListener(url, this);
                                onError(null, e, internalContentListener );
                            }
                        }

                        @Override
                        public void failed(String url, GenericRequest<?> request,
                                           ContentException exception) {
                            try {
                                IContentListener<Feed> listener = getDownloadListener(url, this);
                                if (listener != null) {
                                    listener.failed(exception);
                                }
                                // On failure the download for this URL is also cancelled, which
                                // affects every request sharing the URL, not only this caller.
                                mDownloadsManager.cancelDownload(url);
                                removeContentListener(url, this);
                            } catch(Exception e ){
                                removeContentListener(url, this);
                                onError(null, e, internalContentListener );
                            }
                        }
                    };
                    addToContentListeners(url, downloaderListener, internalContentListener);
                    mDownloadsManager.download(mApplication, url, options, downloaderListener);
            }catch (Exception e) {
               removeContentListener(url, null);
               onError(null, e, internalContentListener);
            }
        }, "getFeed " + url);
    }

    /**
     * Creates the inner map on first use for a URL and then adds this pair. For example, two
     * getFeed calls for the same URL leave one outer entry holding two inner pairs.
     */
    protected void addToContentListeners(String url,IDownloadsManager.IDownloaderListener DownloadsListener, IContentListener listener) {
        try {
            if(mContentListeners != null) {
                synchronized (mContentListeners) {
                    HashMap<IDownloadsManager.IDownloaderListener, IContentListener> listeners = mContentListeners.get(url);
                    if (listeners == null) {
                        listeners = new HashMap<IDownloadsManager.IDownloaderListener, IContentListener>();
                    }
                    listeners.put(DownloadsListener, listener);
                    mContentListeners.put(url, listeners);
                }
            }
        }catch(Exception e ){
            onError(null, e, listener);
        }
    }
    /**
     * A null download listener clears all callers for the URL; a given one removes just its pair.
     * The outer entry is removed once its inner map is empty or was never there.
     */
    protected void removeContentListener(String url,
                                         IDownloadsManager.IDownloaderListener listener) {
        try {
            if(mContentListeners != null) {
                synchronized (mContentListeners) {
                    HashMap<IDownloadsManager.IDownloaderListener, IContentListener> listeners = mContentListeners.get(url);
                    if (listeners != null) {
                        if (listener == null) {
                            listeners.clear();
                        } else {
                            listeners.remove(listener);
                        }
                    }
                    if (listeners == null || listeners.isEmpty()) {
                        mContentListeners.remove(url);
                    }
                }
            }
        }catch (Exception e ){
            onError(null, e, null);
        }
    }
    /**
     * Returns null when the URL has no entry or this download listener was already removed, for
     * example after cancel or after an earlier callback for the same request.
     */
    protected IContentListener  getDownloadListener(String url, IDownloadsManager.IDownloaderListener listener) {
        try {
            if(mContentListeners != null) {
                synchronized (mContentListeners) {
                    HashMap<IDownloadsManager.IDownloaderListener, IContentListener> listeners = mContentListeners.get(url);
                    if (listeners != null) {
                        return listeners.get(listener);
                    }
                }
            }
        }catch (Exception e ){
            onError(null, e, null);
        }
        return null;
    }

    /**
     * Wraps any exception as a ContentException with reason EXCEPTION and TAG as its message, then
     * goes through onContentError. A null listener is allowed.
     */
    public void onError(IContent content, Exception exception, BaseListener listener) {
        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION,
                TAG, exception);
        onContentError(content, contentException, listener);
    }

    /**
     * Tells the listener, if any, first and then reports the error to ReaderManager. The report
     * happens even when no listener was given.
     */
    public void onContentError(IContent content, ContentException exception, BaseListener listener) {
        if(listener != null){
            listener.failed(exception);
        }
        ReaderManager.reportError(exception);
    }

    @Override
    public void getSearchResults(String query, String pubId, boolean wildcard,
                                 IContentListListener<List<SearchResult>> listener) {
        try {
            String searchUrl = mReaderManager.getEndpointManager().getSearchEndpoint(query, pubId, wildcard).toString();
            getSearchResults(searchUrl, listener);
        }catch (Exception e ){
            onError(null, e, listener);
        }
    }
    @Override
    public void getSearchResults(String searchUrl, final IContentListListener<List<SearchResult>> listener) {
        try {
            Log.w(TAG, "Search: " + searchUrl);
            ContentOptions options = new ContentOptions();
            options.requestedPath = ReaderManager.getInstance().getPathManager().getTempDirFor("search");
            options.cacheStrategy = "prefer_network";
            getFeed(searchUrl, options, new IContentListener<Feed>() {
                @Override
                public void deliverContent(Feed feed) {
                    try {
                        if (feed != null && !TextUtils.isEmpty(feed.getContent())) {
                            Object searchResulsObject = mReaderManager.getParserManager().parse(new SearchResultsParser(), feed.getContent(), null);
                            if (searchResulsObject instanceof SearchResults) {
                                SearchResults results = ((SearchResults) searchResulsObject);
                                if (listener != null) {
                                    // Only the parsed results list goes to the listener, not the
                                    // SearchResults wrapper.
                                    listener.deliverContent(results.results);
                                }
                            } else {
                                if (listener != null) {
                                    listener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                            }
                        }
                    }catch (Exception e ){
                        onError(null, e, listener);
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    try {
                        if (listener != null) {
                            listener.failed(exception);
                        }
                    }catch (Exception e ){
                        onError(null, e, listener);
                    }
                }
            });
        }catch (Exception e ){
            onError(null, e, listener);
        }
    }

    @Override
    public void getZip(final String url, final IContentListener contentListener) {
        try {
            getZip(url, null, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getZip(String url, ContentOptions contentOptions, final IContentListener<ByteContent> contentListener) {
        try {
            IContentListener<ByteContent> internalContentListener = new IContentListener<ByteContent>() {
                @Override
                public void failed(ContentException exception) {
                    try {
                        if (contentListener != null) {
                            contentListener.failed(exception);
                        }
                    }catch (Exception e ){
                        onError(null, e, contentListener);
                    }
                }
                @Override
                public void deliverContent(ByteContent content) {
                    try {
                        if (contentListener != null) {
                            contentListener.deliverContent(content);
                        }
                    }catch (Exception e ){
                        onError(content, e, contentListener);
                    }
                }
            };
            if(contentOptions == null){
                contentOptions = new ContentOptions();
            }
            // Sets the large-download flag on the options that are passed on to getBytesFromUrl
            // and the downloads manager.
            contentOptions.isGonnaBeBig = true;
            //Always hit the network...
            contentOptions.cacheStrategy = "network_only";
            if(TextUtils.isEmpty(contentOptions.requestedPath)){
                contentOptions.requestedPath = mPathManager.getTempDirFor("zip");
            }
            getBytesFromUrl(url, contentOptions, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getConfig(final IContentListener<PSConfig> contentListener) {
       try {
            getConfig((Uri) null, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getConfig(final String configUrl, final IContentListener<PSConfig> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                getConfig(Uri.parse(configUrl), contentListener);
            }catch (Exception e) {
                onError(null, e, contentListener);
            }
        }, "getConfig");
    }

    @Override
    public void getConfig( Uri configUri, final IContentListener<PSConfig> contentListener ) {
        PSThreadManager.getInstance().submit(()->{
            try {
                Uri configFileUri = configUri;
                if(configFileUri == null){
                    configFileUri = mEndpointManager.getConfigEndpoint();
                }
                if (configFileUri != null) {
                    // The default item state is set before the config is fetched, so the config
                    // manager has defaults before the listener gets the config.
                    String defaultItemState = FileManipUtils.loadAssetTextAsString(mReaderManager.getApplicationContext(), "defaultState.json");
                    if(!TextUtils.isEmpty(defaultItemState)){
                        Object itemStateObj = mReaderManager.getParserManager().parse(new ConfigItemStateParser(), defaultItemState, null);
                        if(itemStateObj instanceof PSConfigItemState){
                            mReaderManager.getConfigManager().setDefaultConfigItemState((PSConfigItemState)itemStateObj);
                        }
                    }
                    String strConfig = configFileUri.toString();
                    String scheme;
                    if(TextUtils.isEmpty(strConfig) && strConfig.startsWith("/")){
                        scheme = "/";
                    }else{
                        scheme =  configFileUri.getScheme();
                    }

                    IContentListener<Feed> feedContentListener = new IContentListener<Feed>() {
                        @Override
                        public void deliverContent(Feed feed) {

                            try {
                                // The feed text is parsed with ConfigParser. A result that is not
                                // a PSConfig gives CACHE_ERROR, and a null feed content throws and
                                // is reported through onError.
                                Object configObject = mParserManager.parse(new ConfigParser(), feed.getContent(), null);
                                if(configObject instanceof PSConfig){
                                    PSConfig config = (PSConfig)configObject;
                                    // The URL recorded on the feed is used first. Otherwise an
                                    // http(s) source becomes the config URL, and any other source
                                    // string, such as a content URI, becomes the config's content
                                    // directory.
                                    if(!TextUtils.isEmpty(feed.getUrl())){
                                        config.setUrl(feed.getUrl());
                                    }else if(!TextUtils.isEmpty(strConfig) ){
                                        if(!TextUtils.isEmpty(scheme) && scheme.startsWith("http")){
                                            config.setUrl(strConfig);
                                        }else {
                                            config.setContentDir(strConfig);
                                        }
                                    }
                                    contentListener.deliverContent(config);
                                }else{
                                    contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR, TAG ));
                                }
                            }catch (Exception e ){
                                onError(feed, e, contentListener);
                            }
                        }
                        @Override
                        public void failed(ContentException exception) {
                            try {
                                contentListener.failed(exception);
                            }catch (Exception e){
                                onError(null, e, contentListener);
                            }
                        }
                    };
                    // An empty scheme or the asset prefix means an asset read: the prefix is
                    // stripped and the rest is used as the asset path. Empty asset text gives
                    // UNKNOWN.
                    if (TextUtils.isEmpty(scheme) || strConfig.startsWith(ASSETS_PATH))  {
                        String configJson = FileManipUtils.loadAssetTextAsString(mReaderManager.getApplicationContext(),strConfig.replace(ASSETS_PATH, ""));
                        if (!TextUtils.isEmpty(configJson)) {
                            Feed tempFeed = new Feed();
                            tempFeed.setContent(configJson);
                            feedContentListener.deliverContent(tempFeed);
                        } else {
                            feedContentListener.failed(new ContentException(ContentException.Reason.UNKNOWN));
                        }
                    }else if (scheme.startsWith("http")) {
                            // Config fetched over the network uses prefer_network through getFeed,
                            // so the download cache handles it like any other feed.
                            ContentOptions options = new ContentOptions();
                            options.cacheStrategy = "prefer_network";
                            getFeed(strConfig, options, feedContentListener);
                    } else {
                        // Any other scheme, such as content or file, is read through the
                        // ContentResolver as UTF-8 text. A null stream gives UNKNOWN.
                        InputStream is = mApplication.getContentResolver().openInputStream(configFileUri);
                        if( is != null) {
                            String configContent = IOUtils.toString(is, StandardCharsets.UTF_8.name());
                            Feed tempFeed = new Feed();
                            tempFeed.setContent(configContent);
                            feedContentListener.deliverContent(tempFeed);
                        }else{
                            feedContentListener.failed(new ContentException(ContentException.Reason.UNKNOWN));
                        }
                    }
                }
            }catch (Exception e){
                onError(null, e, contentListener);
            }
        }, "getConfig");
    }

    @Override
    public void cacheConfigResources(PSConfig config, final Listeners.CompleteFailedListener listener) {
        try {
            if (config != null) {
                ArrayList<String> cacheableImages = config.getCachableImages();
                if (cacheableImages != null && cacheableImages.size() > 0) {
                    cacheableImages.trimToSize();
                    int mTotal = cacheableImages.size();
                    HashMap<String, Integer> imageLinks = new HashMap<String,Integer>();
                    for(String link : cacheableImages){
                        // Only absolute http(s) links are fetched; relative or asset names are
                        // left out. Using them as map keys removes duplicates.
                        if(link.startsWith("http")) {
                            imageLinks.put(link, null);
                        }
                    }
                    ArrayList<String> finalImages  = new ArrayList<>(imageLinks.keySet());
                    int finalImageUrlCount = finalImages.size();
                    if (finalImageUrlCount > 0) {
                        final IContentProgressListener progressListener = new IContentProgressListener() {
                            // One counter is shared by all image callbacks; deliverContent and
                            // failed both add one, so the total reaches the unique link count even
                            // when some images fail.
                            int current = 0;
                            @Override
                            public void progressUpdate(String contentUrl, int percent, PSEditionManager.PSDownloadState state) {

                            }

                            @Override
                            public void deliverContent(IContent content) {
                                try {
                                    current++;
                                    if (current == finalImageUrlCount) {
                                        if (listener != null) {
                                            listener.complete();
                                        }
                                    }
                                }  catch (Exception e ){
                                    ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }

                            @Override
                            public void failed(ContentException exception) {
                                try {
                                    ++current;
                                    if (current == finalImageUrlCount) {
                                        if (listener != null) {
                                            listener.complete();
                                        }
                                    }
                                }  catch (Exception e ){
                                    ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }
                        };
                        for (String link : finalImages) {
                            getImage(link, progressListener);
                        }
                    }  else {
                        if(listener != null){
                            listener.complete();
                        }
                    }
                } else {
                    if(listener != null){
                        listener.complete();
                    }
                }
            } else {
                if(listener != null){
                    listener.failed();
                }
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            if(listener != null){
                listener.failed();
            }
        }
    }

    @Override
    public void getPublication(final ContentOptions contentOptions, final IContentListener<ReaderPublication> internalContentListener ) {
        try {
            final String uniqueId = contentOptions.uniqueId;
            final Boolean checkDownloads = contentOptions.downloaded;
            final String editionMonth = contentOptions.date;
            final int editionCount = contentOptions.count;
            if (!TextUtils.isEmpty(uniqueId)) {
                final ReaderPublication pub = new ReaderPublication();
                pub.setId(uniqueId);
                IContentListener<Feed> contentListener = new IContentListener<Feed>() {
                    @Override
                    public void deliverContent(Feed feed) {
                        try {
                            // The parser gets the requested id so the parsed publication carries
                            // it.
                            ReaderPublicationParser parser = new ReaderPublicationParser(pub.getId());
                            Object parseResult = mParserManager.parse(parser, feed.getContent(), new IParserListener() {
                                 @Override
                                public void successful() {
                                        //NA
                                    }
                                    @Override
                                    public void failed() {
                                        //NA
                                    }
                            });
                            if (parseResult instanceof ReaderPublication) {
                                ReaderPublication publication = (ReaderPublication) parseResult;
                                sCurrentPubGuid = publication.getId();
                                // A null downloaded flag counts as true, so only an explicit false
                                // skips the comparison step.
                                if (checkDownloads == null || checkDownloads) {
                                    IContentListListener<List<ReaderEdition>> contentListListener = new IContentListListener<List<ReaderEdition>>() {
                                        @Override
                                        public void deliverContent(List<ReaderEdition> editions) {
                                            try {
                                                // An empty or null compared list leaves the parsed
                                                // editions and count as they were.
                                                if (editions != null && editions.size() > 0) {
                                                    publication.setEditionCount(editions.size());
                                                    publication.setEditions(editions);
                                                }
                                                if (internalContentListener != null) {
                                                    internalContentListener.deliverContent(publication);
                                                }
                                            }catch (Exception e) {
                                                onError(feed, e , internalContentListener );
                                            }
                                        }

                                        @Override
                                        public void failed(ContentException exception) {
                                            // A failed comparison still delivers the publication
                                            // with its parsed editions, so this step never turns a
                                            // successful fetch into a failure.
                                            try {
                                                if (internalContentListener != null) {
                                                    internalContentListener.deliverContent(publication);
                                                }
                                            }catch (Exception e) {
                                                onError(feed, e , internalContentListener );
                                            }

                                        }
                                    };
                                    mReaderManager.getComparisonManager().compareEditions(publication.getEditions(), contentListListener);
                                } else {
                                    if (internalContentListener != null) {
                                        internalContentListener.deliverContent(publication);
                                    }
                                }
                            } else {
                                if (internalContentListener != null) {
                                    internalContentListener.failed(new ContentException(ContentException.Reason.INVALID_PUBLICATION, TAG));
                                }
                            }
                        }catch (Exception e) {
                            onError(feed, e , internalContentListener );
                        }
                    }

                    @Override
                    public void failed(ContentException exception) {
                        try {
                            if (internalContentListener != null) {
                                internalContentListener.failed(exception);
                            }
                        }catch (Exception e) {
                            onError(null, e , internalContentListener );
                        }
                    }
                };
                ContentOptions options = new ContentOptions();
                options.requestedPath = mPathManager.getTempDirFor(uniqueId);
                options.cacheStrategy = "prefer_network";
                Uri pubUri = null;
                // A date holding "/" and longer than four characters, such as a year/month pair,
                // is appended to the months endpoint; a shorter value, such as a four-character
                // year, goes to the year endpoint.
                if (!TextUtils.isEmpty(editionMonth)) {
                    if (editionMonth.contains("/") && editionMonth.length() > 4) {
                        pubUri = Uri.parse(mEndpointManager.getEditionsForMonthsEndpoint(pub, false).toString() + editionMonth);
                    } else {
                        pubUri = mEndpointManager.getEditionsForYearEndpoint(pub, editionMonth, false);
                    }
                } else {
                    if (editionCount != -1) {
                        pubUri = mEndpointManager.getEditionsForPublicationEndpoint(pub, editionCount, false);
                    }else{
                        pubUri = mEndpointManager.getEditionsForPublicationEndpoint(pub, -1, false);
                    }
                }
                // If no endpoint URI was produced, toString throws and the error is reported
                // through onError.
                getFeed(pubUri.toString(), options, contentListener);
            } else {
                if (internalContentListener != null) {
                    internalContentListener.failed(new ContentException(ContentException.Reason.INVALID_PUBLICATION, TAG));
                }
            }
        }catch (Exception e) {
            onError(null, e , internalContentListener );
        }
    }

    @Override
    public void getEdition(final String editionGuid, final IContentListener<PageCollection> contentListener) {
        try {
            getEdition(editionGuid, "normal",contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }

    }



    @Override
    public void getEdition(final String editionGuid, final String pageType, IContentListener<PageCollection> internalContentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.requestedPath = mPathManager.getTempDirFor(sCurrentPubGuid, editionGuid);
            options.pageType = pageType;
            getEdition(editionGuid, options, internalContentListener);
        }catch (Exception e){
            onError(null, e, internalContentListener);
        }
    }

    @Override
    public void getEdition(final String editionGuid, final ContentOptions options,
                           final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                if (contentListener != null ) {
                    final Uri editionUri = mEndpointManager.getEditionEndpoint(editionGuid);
                    // The timeout is raised to at least 10000: a value of 5000 becomes 10000,
                    // while 20000 is kept.
                    if (options.timeout < 10000) {
                        options.timeout = 10000;
                    }
                    IContentListener<Feed> feedContentListener = new IContentListener<Feed>() {
                        @Override
                        public void deliverContent(Feed feed) {
                            try {
                                // The guid is set on the feed before parsing so the parser and the
                                // parsed edition get this id.
                                feed.setId(editionGuid);
                                ReaderEditionParser parser = new ReaderEditionParser(feed);
                                // Pages are parsed only when a page type is given; with an empty
                                // type only the edition itself is parsed.
                                parser.setParsePages(!TextUtils.isEmpty(options.pageType));
                                Object parseResult = mParserManager.parse(parser, feed.getContent(), null);
                                if (parseResult instanceof PageCollection) {
                                    PageCollection parsedPageCollection = (PageCollection) parseResult;
                                    // The stored row is read by the parsed id and the parsed
                                    // content is added onto it, so the delivered object is the
                                    // stored edition with new data merged in; with no stored row
                                    // the parsed edition is used.
                                    PageCollection dbEdition = mReaderEditionDao.getEdition(parsedPageCollection.getId());
                                    // Stored bookmark and download flags are merged into the
                                    // parsed pages before the parsed edition is added to the
                                    // stored one.
                                    checkReaderPages(parsedPageCollection, "normal");
                                    if (dbEdition != null) {
                                        dbEdition.addContent(parsedPageCollection);
                                    }
                                    PageCollection finalEdition = dbEdition != null ? dbEdition : parsedPageCollection;
                                    List<BaseReaderPage> pages = finalEdition.getPages();
                                    if (finalEdition != null && pages != null) {
                                        if(pages !=null){
                                            for(BaseReaderPage page: pages){
                                                // Each page gets the edition's from-cache flag so
                                                // the UI can tell cached pages from fresh ones.
                                                page.setIsFromCache(finalEdition.isFromCache());
                                            }
                                        }
                                        // Explicit bookmarked or downloaded values in options
                                        // override the edition's flags; null leaves them as they
                                        // are.
                                        if(options != null){
                                            if(options.bookmarked != null){
                                                finalEdition.setIsBookmarked(options.bookmarked);
                                            }
                                            if(options.downloaded != null){
                                                finalEdition.setIsDownloaded(options.downloaded);
                                            }
                                        }
                                        // insertEdition and insertPages submit their own tasks, so
                                        // delivery below does not wait for the DB write to finish.
                                        insertEditionIfNeeded(finalEdition, pages, "normal", contentListener);
                                        // For "popup" the edition is delivered only after
                                        // downloadEditionArticles has added its articles;
                                        // otherwise it is delivered now.
                                        if ("popup".equals(options.pageType)) {
                                            downloadEditionArticles(editionGuid, options, finalEdition, pages, contentListener);
                                        } else {
                                            contentListener.deliverContent(finalEdition);
                                        }
                                    } else {
                                        // An edition with no page list fails with CACHE_ERROR
                                        // rather than being delivered empty.
                                        contentListener.failed(new ContentException(ContentException.Reason.CACHE_ERROR,
                                                TAG));
                                    }
                                } else {
                                    contentListener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                                }
                            } catch (Exception e) {
                                onError(feed, e, contentListener);
                            }
                        }
                        @Override
                        public void failed(ContentException exception) {
                            try {
                                if (contentListener != null) {
                                    contentListener.failed(exception);
                                }
                            } catch (Exception e) {
                                onError(null, e, contentListener);
                            }
                        }
                    };

                    options.httpRequestMethod = 0;
                    // Only an edition stored as downloaded is first looked up in the cache by its
                    // endpoint URL; everything else goes straight to the network.
                    final PageCollection edition = mReaderEditionDao.getEdition(editionGuid);
                    if (edition != null && edition.isDownloaded()) {
                        ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                            @Override
                            public void success(CachedObject cachedObject) {
                                try {
                                    // A cached copy is used if it has not expired or came from a
                                    // zip, so zip content is used even when expired. The bytes are
                                    // taken from memory first, then read from the object's
                                    // directory on disk, and the network is used when both are
                                    // missing.
                                    if (cachedObject != null && (!cachedObject.isExpired() || cachedObject.isFromZip())) {
                                        cachedObject.setIsFromCache(true);
                                        if (cachedObject.data != null) {
                                            Feed feed = new Feed(cachedObject);
                                            feedContentListener.deliverContent(feed);
                                        } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                            //We need to fish for the result on disk...
                                            cachedObject.data = mReaderManager.getCacheManager().getCachedBytesFromDisk(cachedObject);
                                            if (cachedObject.data != null) {
                                                Feed feed = new Feed(cachedObject);
                                                feedContentListener.deliverContent(feed);
                                            } else {
                                                getFeed(editionUri.toString(), options, feedContentListener);
                                            }
                                        } else {
                                            getFeed(editionUri.toString(), options, feedContentListener);
                                        }
                                    } else {
                                        getFeed(editionUri.toString(), options, feedContentListener);
                                    }
                                }catch (Exception e ){
                                    // An exception while using the cache is reported to the
                                    // listener and the network fetch still runs, so the listener
                                    // can get failed and later deliverContent for the same call.
                                    onError(edition, e, contentListener);
                                    getFeed(editionUri.toString(), options, feedContentListener);
                                }
                            }
                            @Override
                            public void failure(String error) {
                                try {
                                    getFeed(editionUri.toString(), options, feedContentListener);
                                }catch (Exception e ){
                                    onError(edition, e, contentListener);
                                }
                            }
                        };
                        mReaderManager.getCacheManager().getCachedObjectByUrl(editionUri.toString(), daoListener);
                    } else {
                        getFeed(editionUri.toString(), options, feedContentListener);
                    }
                }
            }catch (Exception e){
                onError(null, e, contentListener);
            }
        }, "getEdition " + editionGuid);
    }

    /**
     * Loads the popup article list for an edition, from cache when the edition is downloaded or
     * else through getPageListFeed, then parses the "popovers" array with PopupParser. The
     * articles are set on the stored ReaderEdition together with the given normal pages, merged
     * with stored popup flags, persisted under options.pageType and delivered.
     */
    protected void downloadEditionArticles(final String editionGuid,
                                           final ContentOptions options,
                                           final PageCollection finalEdition,
                                           final List<BaseReaderPage> pages,
                                           final IContentListener<PageCollection> contentListener) {
        try {
            final IContentListener<Feed> popupsFeedListener = new IContentListener<Feed>() {
                @Override
                public void failed(ContentException contentException) {
                    try {
                        if (contentListener != null) {
                            contentListener.failed(contentException);
                        }
                    } catch (Exception e) {
                        onError(null, e, contentListener);
                    }
                }

                @Override
                public void deliverContent(Feed feed) {
                    try {
                        // The edition is read from the DB by guid, not taken from finalEdition.
                        // With no stored row it is null and the call ends in onError.
                        PageCollection edition = mReaderEditionDao.getEdition(editionGuid);
                        JSONObject popupObject = new JSONObject(feed.getContent());
                        JSONArray popovers = popupObject.optJSONArray("popovers");
                        // The parser gets the publication id, edition guid and the feed's cache
                        // and zip flags so each parsed popup page carries them.
                        PopupParser popupParser = new PopupParser(edition.getPublicationId(), editionGuid, feed.isFromCache(), feed.isFromZip());
                        Object parseResult = mParserManager.parse(new ListParser<>(popupParser), popovers, null);
                        List<BaseReaderPage> parsedArticles = null;
                        ReaderEdition readerEdition = null;
                        // A result that is not a list, or a stored edition that is not a
                        // ReaderEdition, falls through to INVALID_ARTICLES.
                        if (parseResult instanceof List && edition instanceof ReaderEdition) {
                            readerEdition = ((ReaderEdition) edition);
                            readerEdition.setArticles(new PageGroups((List) parseResult));
                            // Stored bookmark and download state is merged into the articles
                            // before they are read back for persisting.
                            checkReaderPages(readerEdition, "popup");
                            parsedArticles = readerEdition.getArticles().getPageList();
                        }
                        if (readerEdition != null && parsedArticles != null) {
                            // The normal pages passed in are kept on the edition, so the delivered
                            // object holds both pages and articles.
                            readerEdition.setPages(pages);
                            if (parsedArticles != null) {
                                for (BaseReaderPage page : parsedArticles) {
                                    page.setIsFromCache(readerEdition.isFromCache());
                                }
                            }
                            // Persisted under the popup type, so its hash key is separate from the
                            // normal insert done by getEdition.
                            insertEditionIfNeeded(readerEdition, parsedArticles, options.pageType, contentListener);
                            contentListener.deliverContent(readerEdition);
                        } else {
                            contentListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES));
                        }
                    } catch (Exception e) {
                        onError(feed, e, contentListener);
                    }
                }
            };
            // When no article list URL was given, the edition's popup list URL is used; it is also
            // the cache key looked up below.
            if (TextUtils.isEmpty(options.additionalUrl) && finalEdition instanceof ReaderEdition) {
                ReaderEdition readerEdition = (ReaderEdition) finalEdition;
                options.additionalUrl = readerEdition.getPopupListUrl();
            }
            final String edGuid = finalEdition.getEditionGuid();
            // Same cache-first rule as getEdition: a downloaded edition tries the cached list,
            // usable if not expired or from a zip, from memory or disk, and otherwise fetches it.
            if (finalEdition.isDownloaded()) {
                ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                    @Override
                    public void success(CachedObject cachedObject) {
                        try {
                            if (cachedObject != null && (!cachedObject.isExpired() || cachedObject.isFromZip())) {
                                cachedObject.setIsFromCache(true);
                                if (cachedObject.data != null) {
                                    Feed feed = new Feed(cachedObject);
                                    popupsFeedListener.deliverContent(feed);
                                } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                    //We need to fish for the result on disk...
                                    cachedObject.data = mReaderManager.getCacheManager().getCachedBytesFromDisk(cachedObject);
                                    if (cachedObject.data != null) {
                                        Feed feed = new Feed(cachedObject);
                                        popupsFeedListener.deliverContent(feed);
                                    } else {
                                        getPageListFeed(edGuid, options, popupsFeedListener);
                                    }
                                } else {
                                    getPageListFeed(edGuid, options, popupsFeedListener);
                                }
                            } else {
                                getPageListFeed(edGuid, options, popupsFeedListener);
                            }
                        } catch (Exception e) {
                            // A cache-path exception is reported and the fetch still runs, so the
                            // listener can get a failure and then the articles.
                            onError(null, e, contentListener);
                            getPageListFeed(edGuid, options, popupsFeedListener);
                        }
                    }
                    @Override
                    public void failure(String error) {
                        try {
                            getPageListFeed(edGuid, options, popupsFeedListener);
                        } catch (Exception e) {
                            onError(null, e, contentListener);
                        }
                    }
                };
                mReaderManager.getCacheManager().getCachedObjectByUrl(options.additionalUrl, daoListener);
            }
            else {
                getPageListFeed(edGuid, options, popupsFeedListener);
            }
        } catch (Exception e ) {
            onError(null, e, contentListener);
        }
    }


    /**
     * Merges stored state into freshly parsed pages. It collects the ids of the parsed pages
     * (article pages for "popup", the page list otherwise), fetches stored rows by those ids, and
     * for each parsed page with a stored match builds a copy with the stored content and bookmark
     * and download flags. Errors are only reported, so callers go on with the unmerged pages.
     */
    protected void checkReaderPages(PageCollection parsedPageCollection, String pageType) {
        try {
            List<String> pageIds = new ArrayList<>();
            List<BaseReaderPage> parsedPages = null;

            //Let's get this endpoint-based list abstracted into a single list.
            if (pageType.equals("popup")) {
                // The popup path casts to ReaderEdition, so only editions with articles may be
                // passed with "popup".
                ReaderEdition readerEdition = (ReaderEdition) parsedPageCollection;
                parsedPages = new ArrayList<>();
                for (PageGroup pageGroup : readerEdition.getArticles()) {
                    BaseReaderPage page = pageGroup.getPage();
                    parsedPages.add(page);
                    pageIds.add(page.getPageId());
                }
            } else {
                if (parsedPageCollection.getPages() != null && parsedPageCollection.getPages().size() > 0) {
                    parsedPages = parsedPageCollection.getPages();
                    for (BaseReaderPage page : parsedPages) {
                        pageIds.add(page.getPageId());
                    }
                }
            }
            if (pageIds.size() > 0 && parsedPages != null) {
                if (pageType.equals("popup")) {
                    // Rows are fetched by getPageId values and then paired with parsed pages by
                    // getId equality through a linear scan; for n parsed and m stored pages this
                    // is n times m comparisons.
                    List<PopupPage> dbPages = mPopupDao.getPages(pageIds);
                    List<BaseReaderPage> finalList = new ArrayList<>();
                    for (BaseReaderPage page : parsedPages) {
                        PopupPage dbPage = null;
                        for (PopupPage popupPage : dbPages) {
                            if (popupPage.getId().equals(page.getId())) {
                                dbPage = popupPage;
                                break;
                            }
                        }
                        BaseReaderPage finalPage = page;
                        if (dbPage != null) {
                            // A copy of the parsed page gets the stored page's content and flags,
                            // so the parsed object itself is left unchanged and only the new list
                            // holds the merged version.
                            PopupPage newPage = new PopupPage((PopupPage) finalPage);
                            newPage.addContent(dbPage);
                            newPage.setIsBookmarked(dbPage.isBookmarked());
                            newPage.setIsDownloaded(dbPage.isDownloaded());
                            finalList.add(newPage);
                        } else {
                            finalList.add(page);
                        }
                    }

                    if (finalList.size() == parsedPages.size()) {
                        ((ReaderEdition) parsedPageCollection).setArticles(new PageGroups(finalList));
                    }
                } else {
                    // Same merge as the popup branch, against reader page rows, and the result
                    // replaces the collection's page list.
                    List<ReaderPage> dbPages = mReaderPageDao.getPages(pageIds);
                    List<BaseReaderPage> finalList = new ArrayList<>();
                    for (BaseReaderPage page : parsedPages) {
                        ReaderPage dbPage = null;
                        for (ReaderPage readerPage : dbPages) {
                            if (readerPage.getId().equals(page.getId())) {
                                dbPage = readerPage;
                                break;
                            }
                        }
                        BaseReaderPage finalPage = page;
                        if (dbPage != null) {
                            ReaderPage newPage = new ReaderPage((ReaderPage) finalPage);
                            newPage.addContent(dbPage);
                            newPage.setIsBookmarked(dbPage.isBookmarked());
                            newPage.setIsDownloaded(dbPage.isDownloaded());
                            finalList.add(newPage);
                        } else {
                            finalList.add(page);
                        }
                    }

                    if (finalList.size() == parsedPages.size()) {
                        parsedPageCollection.setPages(finalList);
                    }
                }
            }
        }catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    @Override
    public void getEditionArticlesOnly(final PageCollection pageCollection,
                                       final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                if (pageCollection instanceof ReaderEdition) {
                    ReaderEdition readerEdition = (ReaderEdition) pageCollection;
                    String editionGuid = readerEdition.getEditionGuid();
                    List<BaseReaderPage> pages = readerEdition.getPages();
                    ContentOptions options = new ContentOptions();
                    options.requestedPath = mPathManager.getCurrentPathForContent(pageCollection);
                    options.pageType = "popup";
                    options.additionalUrl = readerEdition.getPopupListUrl();
                    options.timeout = 10000;
                    downloadEditionArticles(editionGuid, options, pageCollection, pages, contentListener);
                }
            } catch(Exception e){
                onError(pageCollection, e, contentListener);
            }
        }, "getEditionArticlesOnly");
    }

    /**
     * Parses the date with "dd/MM/yyyy": day, then month, then four-digit year.
     */
    @Override
    public void getZones(final ContentOptions contentOptions, final IContentListListener<List<ReaderPublication>> contentListener) {
        // On a worker, parses contentOptions.date, builds the zones endpoint for uniqueId and that
        // date, fetches it and parses a list of ReaderPublication with ListParser. A date that
        // does not parse throws and is reported through onError.
        PSThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date date = sdf.parse(contentOptions.date);
                    String url = mReaderManager.getEndpointManager().getZonesEndpoint(contentOptions.uniqueId, date).toString();
                    // The feed is requested through the content manager ReaderManager exposes, not
                    // directly through this instance.
                    mReaderManager.getContentManager().getFeed(url, new IContentListener<Feed>() {
                        @Override
                        public void deliverContent(Feed feed) {
                            try {
                                ListParser parser = new ListParser(new ReaderPublicationParser(contentOptions.uniqueId));
                                Object parseResult = mParserManager.parse(parser, feed.getContent(), null);
                                if (contentListener != null) {
                                    // The parse result is cast to the list type without a check; a
                                    // result of another type throws at the listener and is
                                    // reported through onError.
                                    contentListener.deliverContent((List<ReaderPublication>)parseResult);
                                }
                            }catch (Exception e) {
                                onError(feed, e, contentListener);
                            }
                        }

                        @Override
                        public void failed(ContentException exception) {
                            try {
                                if (contentListener != null) {
                                    contentListener.failed(exception);
                                }
                            } catch (Exception e) {
                                onError(null, e, contentListener);
                            }
                        }
                    });
                } catch (Exception e) {
                    onError(null, e, contentListener);
                }
            }
        }, "getZones");
    }

    @Override
    public void getZones(String sourceUniqueId, Date date, IContentListListener<List<ReaderPublication>> listener) {
        try {
            Calendar currentDate = Calendar.getInstance();
            ContentOptions contentOptions = new ContentOptions();
            contentOptions.uniqueId = sourceUniqueId;
            // Formats the date as "dd/MM/yyyy", the pattern the options overload parses.
            contentOptions.date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
            getZones(contentOptions, listener);
        }catch (Exception e){
            onError(null, e, listener);
        }
    }

    @Override
    public LiveData<? extends PageCollection> getLiveEdition(String editionGuid, final ContentOptions options) {
     LiveData<? extends PageCollection> result = null;
        try {
            if (editionGuid != null) {
                result = mReaderEditionDao.getLiveEdition(editionGuid);
            }
        }catch (Exception e ) {
            onError(null, e, null);
        }
        return result;
    }

    @Override
    public LiveData<? extends PageCollection> getDistinctLiveEdition(final String editionGuid, final ContentOptions options) {
        LiveData<? extends PageCollection>  result = null;
        try {
            result = new DistinctLiveData<PageCollection>() {
                @Override
                protected boolean equals(PageCollection e1, PageCollection e2) {
                    return e1 != null ? e1.equals(e2) : false;
                }

                @Override
                protected LiveData<PageCollection> load() {
                    return (LiveData<PageCollection>) getLiveEdition(editionGuid, options);
                }
            }.asLiveData();
        }catch (Exception e ){
            onError(null, e, null);
        }
        return result;
    }

    @Override
    public void getEditionListFromDb(final IContentListListener<List<PageCollection>> contentListener) {
        try {
            getEditionListFromDb(null, null, contentListener);
        }catch (Exception e) {
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getEditionListFromDb(final Boolean downloaded, final IContentListListener<List<PageCollection>> contentListener) {
        try {
            getEditionListFromDb(null, downloaded, contentListener);
        }catch (Exception e) {
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getEditionListFromDb(final List<String> guids, final IContentListListener<List<PageCollection>> contentListener) {
        try {
            getEditionListFromDb(guids, null, contentListener);
        }catch (Exception e) {
            onError(null, e, contentListener);
        }
    }

    @Override
    public <T extends IContent> void getEditionListFromDb(final List<String> guids, final Boolean downloaded,
                                                      final IContentListListener<List<T>> listener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                List<? extends PageCollection> result;
                if (guids == null) {
                    if (downloaded == null) {
                        result = mReaderEditionDao.getEditions();
                    } else {
                        result = mReaderEditionDao.getEditions(downloaded);
                    }
                } else {
                    if (downloaded == null) {
                        result = mReaderEditionDao.getEditions(guids);
                    } else {
                        result = mReaderEditionDao.getEditions(guids, downloaded);
                    }
                }
                if (listener != null) {
                    if (result != null) {
                        listener.deliverContent((List<T>) result);
                    } else {
                        listener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
                    }
                }
            }catch (Exception e){
                onError(null, e, listener);
            }
        }, "getEditionListFromDb");
    }

    /**
     * Fills any missing popup list URL, publication id and content path in options from the
     * edition, then uses getPageList, where options.pageType decides between the endpoint and the
     * DB.
     */
    public void getEditionAdditionalContent(ReaderEdition finalEdition, ContentOptions options,
                                                   IContentListListener<List<? extends BaseReaderPage>> listener) {
        try {
            if(options == null){
                options = new ContentOptions();
            }
            if(TextUtils.isEmpty(options.additionalUrl)){
                options.additionalUrl = finalEdition.getPopupListUrl();
            }
            if(TextUtils.isEmpty(options.uniqueId)){
                options.uniqueId = finalEdition.getPublicationId();
            }
            if(TextUtils.isEmpty(options.requestedPath)){
                options.requestedPath = mPathManager.getCurrentPathForContent(finalEdition);
            }
            getPageList(finalEdition.getId(), options, listener);
        }catch (Exception e){
            onError(finalEdition, e, listener);
        }
    }

    @Override
    public void getFirstPage(final String editionGuid, final ContentOptions options,
                             final IContentListener<BaseReaderPage> contentListener) {
        if (contentListener != null) {
            try {
                options.pageNum = 1;
                if (!TextUtils.isEmpty(editionGuid)) {
                    getPageFromDb(editionGuid, options, contentListener);
                } else {
                    ContentException exception = new ContentException(ContentException.Reason.INVALID_PAGES);
                    exception.setInternalException(new Exception("edition guid is null for getFirstPage"));
                    contentListener.failed(exception);
                }
            }catch (Exception e) {
                onError(null, e, contentListener);
            }
        }
    }
    @Override
    public LiveData<ReaderPage> getLivePage(ContentOptions options) {
        return getLivePage(null, options);
    }
    @Override
    public LiveData<ReaderPage> getLivePage(String pageId) {
        ContentOptions options = new ContentOptions();
        options.pageId = pageId;
        return getLivePage(options);
    }
    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, String pageId) {
        ContentOptions options = new ContentOptions();
        options.pageId = pageId;
        return getLivePage(editionGuid, options);
    }
    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, String pageId) {
        ContentOptions options = new ContentOptions();
        options.pageType = pageType;
        options.pageId = pageId;
        return getLivePage(editionGuid, options);
    }
    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, int pageNumber) {
        ContentOptions options = new ContentOptions();
        options.pageNum = pageNumber;
        return getLivePage(editionGuid, options);
    }
    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, int pageNumber) {
        ContentOptions options = new ContentOptions();
        options.pageType = pageType;
        options.pageNum =pageNumber;
        return getLivePage(editionGuid, options);
    }

    @Override
    public LiveData<ReaderPage> getLivePage(String editionGuid, final ContentOptions options) {
        LiveData<ReaderPage> result = null;
        try {
            BaseReaderPageDao pageDao = getPageDao(options.pageType);
            if (editionGuid != null) {
                if (!TextUtils.isEmpty(options.pageId)) {
                    result = (LiveData<ReaderPage>) pageDao.getLivePage(editionGuid, options.pageType, options.pageId);
                } else {
                    result = (LiveData<ReaderPage>) pageDao.getLivePage(editionGuid, options.pageType, options.pageNum);
                }
            } else if (!TextUtils.isEmpty(options.pageId)) {
                result = (LiveData<ReaderPage>) pageDao.getLivePage(options.pageId);
            }
        }catch (Exception e ){
            onError(null, e, null);
        }
        return result;
    }
    @Override
    public void getPageFromDb(String pageId, final IContentListener<BaseReaderPage> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageId = pageId;
            getPageFromDb(options, contentListener);
        }catch (Exception e) {
            onError(null, e, contentListener);
        }
    }
    @Override
    public void getPageFromDb(String editionGuid, String pageId, final IContentListener<BaseReaderPage> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageId = pageId;
            getPageFromDb(editionGuid, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }

    }
    @Override
    public void getPageFromDb(String editionGuid, String pageId, String pageType, final IContentListener<BaseReaderPage> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageId = pageId;
            options.pageType = pageType;
            getPageFromDb(editionGuid, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }
    @Override
    public void getPageFromDb(String editionGuid, int pageNum, final IContentListener<BaseReaderPage> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageNum = pageNum;
            getPageFromDb(editionGuid, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getPageFromDb(String editionGuid, int pageNum, String pageType, final IContentListener<BaseReaderPage> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageNum = pageNum;
            options.pageType = pageType;
            getPageFromDb(editionGuid, options, contentListener);
        }catch (Exception e ){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getPageFromDb(final ContentOptions options, final IContentListener<BaseReaderPage> contentListener) {
        try {
            getPageFromDb(null, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener);
        }
    }

    @Override
    public void getPageFromDb(String editionGuid, ContentOptions options, final IContentListener<BaseReaderPage> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                BaseReaderPage page = null;
                BaseReaderPageDao pageDao = getPageDao(options.pageType);
                if (editionGuid != null ) {
                    if (!TextUtils.isEmpty(options.pageId)) {
                        page = pageDao.getPage(editionGuid, options.pageType, options.pageId);
                    } else {
                        page = pageDao.getPage(editionGuid, options.pageType, options.pageNum);
                    }
                } else if (!TextUtils.isEmpty(options.pageId )) {
                    page = pageDao.getPage(options.pageId);
                } else {
                    if (contentListener != null) {
                        contentListener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
                    }
                }
                if (contentListener != null) {
                    contentListener.deliverContent(page);
                }
            }catch (Exception e){
                onError(null, e, contentListener );
            }
        }, "getPageFromDb " + editionGuid);
    }
    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid) {
        return getLivePageList(editionGuid, "normal");
    }
    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid, String pageType) {
        ContentOptions options = new ContentOptions();
        options.pageType = pageType;
        return getLivePageList(editionGuid, options);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageList(String editionGuid, ContentOptions options) {
        if (!TextUtils.isEmpty(options.pageType) && !options.pageType.equals("normal")) {
            PSThreadManager.getInstance().submit(()-> {
                getPageListFromEndpoint(editionGuid, options, null);
            }, "getLivePageList" + editionGuid );
        }
        return getLivePageListFromDb(editionGuid, options);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(final String editionGuid) {
        return getLivePageListFromDb(editionGuid, new ContentOptions());
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb( final String editionGuid, Boolean bookmarked) {
        return getLivePageListFromDb(editionGuid, "normal", bookmarked);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(final String editionGuid, String pageType) {
        return getLivePageListFromDb(editionGuid, pageType, null);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(final String editionGuid, String pageType, Boolean bookmarked) {
        ContentOptions options = new ContentOptions();
        options.pageType = pageType;
        options.bookmarked = bookmarked;
        return getLivePageListFromDb(editionGuid, options);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(Boolean bookmarked) {
        return getLivePageListFromDb(null, bookmarked);
    }

    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb2(String pageType, boolean bookmarked) {
        return getLivePageListFromDb(null, pageType, bookmarked);
    }


    @Override
    public LiveData<List<ReaderPage>> getLivePageListFromDb(final String editionGuid, final  ContentOptions options) {
        BaseReaderPageDao pageDao = getPageDao(options.pageType);
        MediatorLiveData<List<ReaderPage>> result = null;
        try {
            result  = new MediatorLiveData<>();
            LiveData<List<ReaderPage>> pages = null;
            if( options.bookmarked != null ) {
                if (!TextUtils.isEmpty(editionGuid)) {
                    pages =  pageDao.getLivePages(editionGuid, options.pageType, options.bookmarked);
                } else {
                    pages =  pageDao.getLivePages2(options.pageType, options.bookmarked);
                }
            } else {
                pages =  pageDao.getLivePages(editionGuid, options.pageType);
            }
            result.addSource(pages,result::setValue);
        }catch (Exception e) {
            onError(null, e, null);
        }

        return result;
    }

    @Override
    public void getPageListFromEndpoint(final String editionGuid, ContentOptions options,  final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        try {
            final String uniquePubId = TextUtils.isEmpty(options.uniqueId) ? getPubGuidForEditionGuid(editionGuid) : options.uniqueId;
            getPageListFeed(editionGuid, options, new IContentListener<Feed>() {
                @Override
                public void deliverContent(Feed feed) {
                    try {
                        JSONObject popupObject = new JSONObject(feed.getContent());
                        Object parseResult = null;
                        if (options.pageType.equals("popup")) {
                            JSONArray articles = popupObject.optJSONArray("popovers");
                            if (articles != null) {
                                PopupParser popupParser = new PopupParser(uniquePubId, editionGuid, feed.isFromCache(), feed.isFromZip());
                                parseResult = mParserManager.parse(new ListParser<>(popupParser), articles, null);
                            }
                        }
                        if (parseResult instanceof List) {
                            List<BaseReaderPage> pages = (List<BaseReaderPage>) parseResult;
                            if (contentListener != null) {
                                contentListener.deliverContent(pages);
                            }
                        } else {
                            if (contentListener != null) {
                                contentListener.failed(new ContentException(ContentException.Reason.INVALID_ARTICLES, TAG));
                            }
                        }
                    }catch (Exception e ){
                        onError(null, e, contentListener );
                    }
                }
                @Override
                public void failed(ContentException exception) {
                    try {
                        if (contentListener != null) {
                            contentListener.failed(exception);
                        }
                    }catch (Exception e ){
                        onError(null, e, contentListener );
                    }
                }
            });
        }catch (Exception e ){
            onError(null, e, contentListener);
        }
    }
    @Override
    public void getPageListFromEndpoint(final String editionGuid, String pageType,  final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageType = pageType;
            getPageListFromEndpoint(editionGuid, options, contentListener);
        }catch (Exception e ){
            onError(null, e, contentListener);
        }
    }


    @Override
    public void getFirstPageList(final List<String> editionGuid, ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        if (contentListener != null) {
            try {
                options.pageNum = 1;
                if (editionGuid != null) {
                    getPagesForEditions(editionGuid, options, contentListener);
                } else {
                        contentListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                }
            }catch (Exception e ){
                onError(null, e, contentListener );
            }
        }
    }
    /**
     * On a worker, fetches the page at options.pageNum of the given type for each edition guid in
     * one DAO call. An empty list gives INVALID_EDITION, and a null DAO result gets no callback.
     */
    public void getPagesForEditions(final List<String> editionGuid, ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            if (contentListener != null) {
                try {
                    if (editionGuid != null && editionGuid.size() > 0) {
                        List<? extends BaseReaderPage> result = null;
                        BaseReaderPageDao pageDao = getPageDao(options.pageType);
                        result =  pageDao.getPages(editionGuid, options.pageType, options.pageNum);
                        if (result != null) {
                            contentListener.deliverContent(result);
                        }
                    } else {
                        contentListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                    }
                }catch (Exception e ){
                    onError(null, e, contentListener );
                }
            }
        },"getPagesForEditions " );
    }
    @Override
    public void getPageListFromDb( List<String> editionGuid, ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                BaseReaderPageDao pageDao = getPageDao(options.pageType);
                List<? extends BaseReaderPage> result = pageDao.getPages(editionGuid, options.pageType);
                if (contentListener != null) {
                    contentListener.deliverContent(result);
                }
            } catch(Exception e ){
                onError(null, e, contentListener );
            }
        }, "getPageListFromDb" );
    }

    @Override
    public void getPageList(final String editionGuid, final ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        try {
            if (!TextUtils.isEmpty(options.pageType) && !options.pageType.equals("normal")) {
                getPageListFromEndpoint(editionGuid, options, contentListener);
            } else {
                //Normal case
                getPageListFromDb(editionGuid, options, contentListener);
            }
        }catch (Exception e ){
            onError(null, e, contentListener );
        }
    }
    @Override
    public void getPageList(final String editionGuid, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        try {
            getPageList(editionGuid, new ContentOptions(), contentListener);
        }catch (Exception e ){
            onError(null, e, contentListener );
        }
    }
    @Override
    public void getPageList(final String editionGuid, String pageType, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        try {
            ContentOptions options  = new ContentOptions();
            options.pageType = pageType;
            getPageList(editionGuid, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener );
        }
    }
    @Override
    public void getPageListFeed(final String editionGuid, final ContentOptions options, final IContentListener<Feed> contentListener) {
        try {
            String publicationGuid;
            if (TextUtils.isEmpty(options.uniqueId)) {
                publicationGuid = getPubGuidForEditionGuid(editionGuid);
            } else {
                publicationGuid = options.uniqueId;
            }
            String articleListUrl = null;
            if (options.pageType.equals("popup")) {
                articleListUrl = TextUtils.isEmpty(options.additionalUrl) ? getPopupListUrlForEditionGuid(editionGuid) : options.additionalUrl;
            }
            if (TextUtils.isEmpty(options.requestedPath)) {
                if ((options.bookmarked != null && options.bookmarked) || (options.downloaded != null && options.downloaded)) {
                    options.requestedPath = mPathManager.getPersistentDirFor(publicationGuid, editionGuid);
                } else {
                    options.requestedPath = mPathManager.getTempDirFor(publicationGuid, editionGuid);
                }
            }
            getFeed(articleListUrl, options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener );
        }
    }
    @Override
    public void getPageListFeed(String editionGuid, IContentListener<Feed> contentListener) {
        try {
            getPageListFeed(editionGuid, "normal", contentListener);
        }catch (Exception e){
            onError(null, e, contentListener );
        }
    }
    @Override
    public void getPageListFeed(String editionGuid, String pageType, IContentListener<Feed> contentListener) {
        try {
            ContentOptions options = new ContentOptions();
            options.pageType = pageType;
            getPageListFeed( editionGuid,  options, contentListener);
        }catch (Exception e){
            onError(null, e, contentListener );
        }
    }

    @Override
    public void getPageListFromDb(final String editionGuid, final ContentOptions options, final IContentListListener<List<? extends BaseReaderPage>> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                List<? extends BaseReaderPage> result  = null ;
                BaseReaderPageDao pageDao = getPageDao(options.pageType);
                if(options.downloaded != null && options.downloaded) {
                    if (TextUtils.isEmpty(editionGuid)) {
                        result = pageDao.getDownloadedPages(options.downloaded);
                    } else {
                        result = pageDao.getDownloadedPages(editionGuid, options.downloaded);
                    }
                }else {
                    if(options.bookmarked == null){
                        if (TextUtils.isEmpty(editionGuid)) {
                            result = pageDao.getPages2(options.pageType, null);
                        } else {
                            result = pageDao.getPages(editionGuid, options.pageType);
                        }
                    }else {
                        if (TextUtils.isEmpty(editionGuid)) {
                            result = pageDao.getPages2(options.pageType, options.bookmarked);
                        } else {
                            result = pageDao.getPages(editionGuid, options.pageType, options.bookmarked);
                        }
                    }
                }
                if (contentListener != null) {
                    contentListener.deliverContent(result );
                }
            }catch (Exception e){
                onError(null, e, contentListener);
            }
        }, "getPageListFromDb " + editionGuid);
    }

    @Override
    public void isBookmarked(int pageNumber, String pageType, String editionGuid, com.sollario.reader_sdk.component.listener.Listeners.SimpleResult<Boolean> resultListener) {
        PSThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if(resultListener != null) {
                    BaseReaderPageDao pageDao = getPageDao(pageType);
                    resultListener.result(pageDao.isBookmarked(null, pageNumber, editionGuid));
                }
            }
        }, "isBookmarked " + pageNumber);
    }

    @Override
    public void isBookmarked(String pageGuid, String pageType, String editionGuid, com.sollario.reader_sdk.component.listener.Listeners.SimpleResult<Boolean> resultListener) {
        PSThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if(resultListener != null) {
                    BaseReaderPageDao pageDao = getPageDao(pageType);
                    resultListener.result(pageDao.isBookmarked(pageGuid, -1, editionGuid));
                }
            }
        }, "isBookmarked " + pageGuid);

    }

    @Override
    public void getPageContent(final BaseReaderPage page, String pageType, final IContentListener<SimpleContent<?>> contentListener) {
        try {
            if ("popup".equals(pageType)) {
                getPopupContent(page, contentListener);
            } else {
                getPageContent(page, contentListener);
            }
        } catch (Exception e){
            onError(page, e, contentListener);
        }
    }

    @Override
    public void getPageContent(final BaseReaderPage page, final IContentListener<SimpleContent<?>> contentListener) {
        try {
            IContentListener<ByteContent> internalContentListener =
                new IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent content) {
                        if (content != null) {
                            try {
                                String pageId = content.getId();
                                // An empty id, or "0", is replaced by the page's own id so the
                                // caller can match the bytes to the page.
                                if (TextUtils.isEmpty(pageId) || pageId.equals("0")) {
                                    content.setId(page.getId());
                                }
                                if (contentListener != null) {
                                    contentListener.deliverContent(content);
                                }
                            } catch(Exception e ) {
                                onError(page, e, contentListener);
                            }
                        }
                    }

                    @Override
                    public void failed(ContentException exception) {
                        try {
                            if (contentListener != null) {
                                contentListener.failed(exception);
                            }
                        }catch (Exception e){
                            onError(page, e, contentListener);
                        }
                    }
                };
            String url = page.getUrl();
            if (page.isFromZip() || page.isDownloaded() ) {
                ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                    @Override
                    public void success(CachedObject cachedObject) {
                        try {
                            if (cachedObject != null && (!cachedObject.isExpired() || cachedObject.isFromZip())) {
                                cachedObject.setIsFromCache(true);
                                if (cachedObject.data != null) {
                                    ByteContent content = new ByteContent(cachedObject);
                                    internalContentListener.deliverContent(content);
                                } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                    //We need to fish for the result on disk...
                                    cachedObject.data = mCacheManager.getCachedBytesFromDisk(cachedObject);
                                    if (cachedObject.data != null) {
                                        ByteContent content = new ByteContent(cachedObject);
                                        internalContentListener.deliverContent(content);
                                    } else {
                                        downloadPageContent(page, internalContentListener);
                                    }
                                } else {
                                    downloadPageContent(page, internalContentListener);
                                }
                            } else {
                                downloadPageContent(page, internalContentListener);
                            }
                        }catch (Exception e){
                            // An exception while using the cache is reported and a download still
                            // runs, so the listener can get failed and then the content.
                            onError(null, e, contentListener);
                            downloadPageContent(page, internalContentListener);
                        }
                    }
                    @Override
                    public void failure(String error) {
                       try {
                           downloadPageContent(page, internalContentListener);
                       } catch (Exception e){
                            onError(page, e, contentListener);
                        }
                    }
                };
                mCacheManager.getCachedObjectByUrl(page.getUrl(), daoListener);
            } else {
                downloadPageContent(page, internalContentListener);
            }
        }catch (Exception e ){
            onError(page, e, contentListener);
        }
    }

    /**
     * Downloads the page bytes into the page's current content path with a timeout of 30000.
     */
    protected void downloadPageContent(final BaseReaderPage page, final IContentListener<ByteContent> contentListener ) {
        try {
            ContentOptions options = new ContentOptions();
            options.requestedPath = mPathManager.getCurrentPathForContent(page);
            options.timeout = 30000;
            getBytesFromUrl(page.getUrl(), options, contentListener);
        }catch (Exception e ){
            onError(page, e, contentListener);
        }
    }

    @Override
    public void getPopupContent(final BaseReaderPage article, final IContentListener<SimpleContent<?>> contentListener) {
        if( contentListener != null) {
            try {
                IContentListener<Feed> internalContentListener = new IContentListener<Feed>() {
                    @Override
                    public void deliverContent(Feed feed) {
                        try {
                            Object parseResult = mParserManager.parse(new PopupContentParser(feed), feed.getContent(), null);
                            if (parseResult instanceof PopupContentObject) {
                                PopupContentObject popupContentObject = ((PopupContentObject) parseResult);
                                String pageId = popupContentObject.getId();
                                if (TextUtils.isEmpty(pageId) || pageId.equals("0")) {
                                    popupContentObject.setId(article.getId());
                                }
                                contentListener.deliverContent(popupContentObject);
                            } else {
                                contentListener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                            }
                        }catch (Exception e) {
                            onError(article, e, contentListener);
                        }
                    }
                    @Override
                    public void failed(ContentException exception) {
                        try {
                            contentListener.failed(exception);
                        }catch (Exception e){
                            onError(article, e, contentListener);
                        }
                    }
                };

                String url = article.getUrl();
                if (article.isFromZip() || article.isDownloaded()) {
                    ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            try {
                                if (cachedObject != null && (!cachedObject.isExpired() || cachedObject.isFromZip())) {
                                    cachedObject.setIsFromCache(true);
                                    if (cachedObject.data != null) {
                                        Feed feed = new Feed(cachedObject);
                                        internalContentListener.deliverContent(feed);
                                    } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                        //We need to fish for the result on disk...
                                        cachedObject.data = mCacheManager.getCachedBytesFromDisk(cachedObject);
                                        if (cachedObject.data != null) {
                                            Feed feed = new Feed(cachedObject);
                                            internalContentListener.deliverContent(feed);
                                        } else {
                                            downloadPopupContent(article, internalContentListener);
                                        }
                                    } else {
                                        downloadPopupContent(article, internalContentListener);
                                    }
                                } else {
                                    downloadPopupContent(article, internalContentListener);
                                }
                            }catch (Exception e){
                                // A cache-path exception is reported and the download still runs,
                                // so both callbacks can reach the listener.
                                onError(article, e, contentListener);
                                downloadPopupContent(article, internalContentListener);
                            }
                        }
                        @Override
                        public void failure(String error) {
                            try {
                                downloadPopupContent(article, internalContentListener);
                            }catch (Exception e){
                                onError(article, e, contentListener);
                            }
                        }
                    };
                    mCacheManager.getCachedObjectByUrl(article.getUrl(), daoListener);
                }  else {
                        downloadPopupContent(article, internalContentListener);
                }
            }catch (Exception e ){
                onError(article, e, contentListener);
            }
        }
    }

    @Override
    public void getPopupContentObject(final BaseReaderPage article, final IContentListener<PopupContentObject> contentListener) {
        if( contentListener != null) {
            try {
                IContentListener<Feed> internalContentListener = new IContentListener<Feed>() {
                    @Override
                    public void deliverContent(Feed feed) {
                        try {
                            Object parseResult = mParserManager.parse(new PopupContentParser(feed), feed.getContent(), null);
                            if (parseResult instanceof PopupContentObject) {
                                PopupContentObject popupContentObject = ((PopupContentObject) parseResult);
                                contentListener.deliverContent(popupContentObject);
                            } else {
                                contentListener.failed(new ContentException(ContentException.Reason.PARSE_FAILED, TAG));
                            }
                        }catch (Exception e) {
                            onError(article, e, contentListener);
                        }
                    }

                    @Override
                    public void failed(ContentException exception) {
                        try {
                            contentListener.failed(exception);
                        }catch (Exception e){
                            onError(article, e, contentListener);
                        }
                    }
                };

                String url = article.getUrl();
                if (article.isFromZip() || article.isDownloaded()) {
                    ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            try {
                                if (cachedObject != null && (!cachedObject.isExpired() || cachedObject.isFromZip())) {
                                    cachedObject.setIsFromCache(true);
                                    if (cachedObject.data != null) {
                                        Feed feed = new Feed(cachedObject);
                                        internalContentListener.deliverContent(feed);
                                    } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                        //We need to fish for the result on disk...
                                        cachedObject.data = mCacheManager.getCachedBytesFromDisk(cachedObject);
                                        if (cachedObject.data != null) {
                                            Feed feed = new Feed(cachedObject);
                                            internalContentListener.deliverContent(feed);
                                        } else {
                                            downloadPopupContent(article, internalContentListener);
                                        }
                                    } else {
                                        downloadPopupContent(article, internalContentListener);
                                    }
                                } else {
                                    downloadPopupContent(article, internalContentListener);
                                }
                            }catch (Exception e){
                                // A cache-path exception is reported and the download still runs,
                                // so both callbacks can reach the listener.
                                onError(article, e, contentListener);
                                downloadPopupContent(article, internalContentListener);
                            }
                        }
                        @Override
                        public void failure(String error) {
                            try {
                                downloadPopupContent(article, internalContentListener);
                            }catch (Exception e){
                                onError(article, e, contentListener);
                            }
                        }
                    };
                    mCacheManager.getCachedObjectByUrl(article.getUrl(), daoListener);
                }  else {
                    downloadPopupContent(article, internalContentListener);
                }
            }catch (Exception e ){
                onError(article, e, contentListener);
            }
        }
    }

    /**
     * Fetches the popup body as a feed into the article's current content path, with the default
     * timeout.
     */
    protected void downloadPopupContent(final BaseReaderPage article, final IContentListener<Feed> contentListener ) {
        try {
            ContentOptions options = new ContentOptions();
            options.requestedPath = mPathManager.getCurrentPathForContent(article);
            getFeed(article.getUrl(), options, contentListener);
        }catch (Exception e){
            onError(article, e, contentListener);
        }
    }

    @Override
    public String getPubGuidForEditionGuid(String editionGuid) {
        return mReaderEditionDao.getPubGuidForEditionGuid(editionGuid);
    }
    @Override
    public String getPopupListUrlForEditionGuid(String editionGuid) {
        return mReaderEditionDao.getPopupListUrlForEditionGuid(editionGuid);
    }
    @Override
    public void insertEdition(final PageCollection pageCollection, final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                mReaderEditionDao.upsert((ReaderEdition) pageCollection);
                if (contentListener != null) {
                    contentListener.deliverContent(pageCollection);
                }
            } catch (Exception e ) {
                onError(pageCollection, e, contentListener);
            }
        }, "insertEdition " + pageCollection.getName());
    }
    @Override
    public void insertPage(final BaseReaderPage page, final IContentListener<BaseReaderPage> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                BaseReaderPageDao pageDao = getPageDao(page.getPageType());
                pageDao.upsert(page);
            }catch (Exception e ){
                onError(page, e, contentListener);
            }
        }, "insertPage " + page.getName());
    }
    @Override
    public void insertPages(final List<BaseReaderPage> pageList, final String pageType,
                            final IContentListListener<? extends  BaseReaderPage> contentListener) {
        PSThreadManager.getInstance().submit(()->{
            try {
                BaseReaderPageDao pageDao = getPageDao(pageType);
                pageDao.insert(pageList);
          } catch (Exception e ){
                onError(null, e, contentListener);
            }
        }, "insertPages ");
    }
    @Override
    public void updateEdition(final PageCollection pageCollection, final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                mReaderEditionDao.update((ReaderEdition) pageCollection);
            }catch (Exception e){
                onError(pageCollection, e, contentListener);
            }
        }, "updateEdition " + pageCollection.getName());
    }
    @Override
    public void updatePage(final BaseReaderPage page, final IContentListener<BaseReaderPage> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            try {
                BaseReaderPageDao pageDao = getPageDao(page.getPageType());
                pageDao.upsert(page);
                if (contentListener != null) {
                    contentListener.deliverContent(page);
                }
            }catch (Exception e) {
                onError(page, e, contentListener);
            }
        }, "updatePage " + page.getName() );
    }
    @Override
    public void moveContent(final IContent content, final String path, final IContentListener<IContent> contentListener ) {
        if (content != null) {
            try {
                final ICacheManager cacheManager = mReaderManager.getCacheManager();
                String cacheKey = content.getKey();
                if (cacheKey != null) {
                    cacheManager.getCachedObject(cacheKey, new ICacheManager.CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            try {
                                cacheManager.updateCache(cachedObject, path, new ICacheManager.CacheDaoListener() {
                                    @Override
                                    public void success(CachedObject cachedObject) {
                                        try {

                                            // The directory is set only when it differs from where
                                            // the cache now holds the object, then the row is
                                            // written again with no listener.
                                            if (content instanceof BaseReaderPage) {
                                                BaseReaderPage page = (BaseReaderPage)content;
                                                if (!page.getContentDir().equals(cachedObject.getDirPath())) {
                                                    page.setContentDir(cachedObject.getDirPath());
                                                }
                                                updatePage(page, null);
                                            } else if (content instanceof ReaderEdition) {
                                                ReaderEdition edition = (ReaderEdition)content;
                                                if (!edition.getContentDir().equals(cachedObject.getDirPath())) {
                                                    edition.setContentDir(cachedObject.getDirPath());
                                                }
                                                updateEdition(edition, null);
                                            }
                                            if (contentListener != null) {
                                                contentListener.deliverContent(content);
                                            }
                                        }catch (Exception e){
                                            onError(content, e, contentListener);
                                        }
                                    }
                                    @Override
                                    public void failure(String error) {
                                        try {
                                            if (contentListener != null) {
                                                contentListener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                                            }
                                        }catch(Exception e){
                                            onError(content, e, contentListener);
                                        }
                                    }
                                });
                            }catch (Exception e ){
                                onError(content, e, contentListener);
                            }
                        }
                        @Override
                        public void failure(String error) {
                            try {
                                if (contentListener != null) {
                                    contentListener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                                }
                            }catch (Exception e ){
                                onError(content, e, contentListener);
                            }
                        }
                    });
                } else {
                    if (contentListener != null) {
                        contentListener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG ));
                    }
                }
                // These extra moves run whether or not the key lookup above succeeded; their
                // results are not reported to the listener.
                if (content instanceof ReaderPage) {
                    ReaderPage page = (ReaderPage)content;
                    if ("normal".equals(page.getPageType())) {
                        ICacheManager.CacheDaoListener daoListener = new ICacheManager.CacheDaoListener() {
                            @Override
                            public void success(CachedObject cachedObject) {
                                try {
                                    cacheManager.updateCache(cachedObject,path, null );
                                }catch (Exception e) {
                                    onError(page, e, contentListener);
                                }
                            }
                            @Override
                            public void failure(String error) {
                                //NA
                            }
                        };
                        BaseReaderPage p = (BaseReaderPage)content;
                        cacheManager.getCachedObject(mEndpointManager.getPageJpgEndpoint(p.getIosPid(), p.isEncrypted()).toString(), daoListener);
                        cacheManager.getCachedObject(mEndpointManager.getPXMLEndpoint(p).toString(), daoListener);
                    }
                }
            }catch (Exception e ){
                onError(content, e, contentListener );
            }
        }
    }


    /**
     * Writes the edition and its pages only when the hashCode differs from the one stored for its
     * id and type. The first call finds no hash and writes; a second call with an equal hash
     * writes nothing. The hash is stored at once, before the worker writes finish.
     */
    private void insertEditionIfNeeded(final PageCollection edition, final List<BaseReaderPage> pages,
                                       final String pageType, final BaseListener contentListener) {
        try {
            Integer editionHash = mEditionHashes.get(getEditionHashKey(edition.getId(), pageType));
            int currentHash = edition.hashCode();
            if (editionHash == null || editionHash != currentHash) {
                insertEdition(edition, null);
                if (pages != null) {
                    insertPages(pages, pageType, null);
                }
                mEditionHashes.put(getEditionHashKey(edition.getId(), pageType), currentHash);
            }
        }catch (Exception e){
            onError(edition, e, contentListener);
        }
    }
    /**
     * Builds the mEditionHashes key, e.g. id "abc" with type "popup" gives "abc_popup", so normal
     * and popup writes are tracked apart.
     */
    private String getEditionHashKey(String editionGuid, String pageType) {
        return editionGuid + "_" + pageType;
    }
    @Override
    public void getImage(String imageUrl, IContentListener<ByteContent> imageContentListener) {
        try {
            getImage(imageUrl, new ContentOptions(), imageContentListener );
        }catch (Exception e) {
            onError(null, e, imageContentListener);
        }
    }

    @Override
    public void getImage(String imageUrl, ContentOptions options, final IContentListener<ByteContent> contentListener) {
           try {
                IContentListener<ByteContent> internalContentListener = new IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent content) {
                        if (content != null) {
                            try {
                                contentListener.deliverContent(content);
                            }catch (Exception e){
                                onError(content, e, contentListener);
                            }
                        }
                    }
                    @Override
                    public void failed(ContentException exception) {
                        try {
                            if (contentListener != null) {
                                contentListener.failed(exception);
                            }
                        } catch (Exception e) {
                            onError(null, e, contentListener);
                        }
                    }
                };
                PSUtils.isValidUrl(imageUrl);
                getBytesFromUrl(imageUrl, options, internalContentListener);
            } catch(Exception e ){
                onError(null, e, contentListener);
            }
        }

    @Override
    public void hasEdition(String editionGuid, final IContentListener<PageCollection> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            if (contentListener != null) {
                try {
                    ReaderEdition result = mReaderEditionDao.getEdition(editionGuid);
                    if (result != null) {
                        result.setPages(mReaderPageDao.getPages(result.getEditionGuid()));
                        contentListener.deliverContent(result);
                    } else {
                        contentListener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                    }
                } catch(Exception e) {
                    onError(null, e, contentListener);
                }
            }
        }, "hasEdition");
    }

    @Override
    public void hasEditions(List<String> editionGuids, final IContentListListener<List<? extends PageCollection>> contentListener) {
        PSThreadManager.getInstance().submit(()-> {
            if (contentListener != null) {
                try {
                    List<ReaderEdition> result = mReaderEditionDao.getEditions(editionGuids);
                    for (PageCollection edition : result) {
                        edition.setPages(mReaderPageDao.getPages(edition.getEditionGuid()));
                    }
                    if (result != null) {
                        contentListener.deliverContent(result);
                    } else {
                        contentListener.failed(new ContentException(ContentException.Reason.MISSING_CACHE, TAG));
                    }
                } catch(Exception e) {
                    onError(null, e, contentListener);
                }
            }
        }, "hasEditions");
    }

    @Override
    public void dbCleanup(final ReaderManager.StartupListener listener) {
        //Clean up the DB
       try {
            List<PageCollection> editionsToDelete = new ArrayList<>();
            List<ReaderEdition> editions = mReaderEditionDao.getEditions();
            for (ReaderEdition readerEdition : editions) {
                String fullPath = readerEdition.getFullPath();
                if (fullPath == null) {
                    editionsToDelete.add(readerEdition);
                } else {
                    File file = new File(fullPath);
                    if (!file.exists()) {
                        editionsToDelete.add(readerEdition);
                    }
                }
            }
            if (!editionsToDelete.isEmpty()) {
                deleteEditions(editionsToDelete, new IContentListListener<List<PageCollection>>() {
                    @Override
                    public void deliverContent(List<PageCollection> content) {
                        try {
                            // deleteEditions delivers once every delete has called back, even if
                            // some failed, so this verdict is true in that case as well.
                            listener.startupVerdict(true);
                        } catch (Exception e ) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                            listener.startupVerdict(false);
                        }
                    }
                    @Override
                    public void failed(ContentException exception) {
                        try {
                            listener.startupVerdict(false);
                        } catch (Exception e ) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                            listener.startupVerdict(false);
                        }
                    }
                });
            } else {
                listener.startupVerdict(true);
            }
        } catch (Exception e ) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            listener.startupVerdict(false);
        }
    }
}

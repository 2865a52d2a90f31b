/*
 * Routes content downloads between a cache, a Volley request queue for small responses and a
 * system download manager for large zip files, and reports results to IDownloaderListener
 * callbacks. A request enters through download, which reads the cache first or calls
 * attemptDownload. attemptDownload keeps one active request per URL in mActiveRequests and parks
 * later requests for the same URL in mAllDuplicateRequests, which finishDuplicateRequests answers
 * once the first request ends. Failures pass through onRequestFailed, which retries, switches HEAD
 * to GET or falls back to the cache, and cache problems pass through onCacheError. Both download
 * back ends are built on a private handler thread, and requests made before that finishes are
 * replayed by doEarlyDownloads.
 */
package com.sollario.reader_sdk.component.downloads2;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.components.DownloadConsts;
import com.sollario.downloads.components.DownloadStub;
import com.sollario.downloads.interfaces.Listeners.ManagedDownloadListener;
import com.sollario.downloads.manager.SollarioDownloadManager;
import com.sollario.downloads.objects.QueueStub;
import com.sollario.downloads.objects.ZipDownloadStub;
import com.sollario.httputils.DownloaderException;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager.CacheDaoListener;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState;
import com.sollario.reader_sdk.component.downloads2.request.BytesRequest;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ZipStubWithRequest;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.commons.io.FilenameUtils;

import static com.sollario.reader_sdk.ReaderManager.reportError;

/**
 * Most methods wrap their body in a try/catch that turns any exception into reportError or a
 * listener failure, so errors surface through callbacks rather than being thrown to the caller.
 */
public class PSDownloadsManager implements IDownloadsManager {

    private static final String TAG = "PS_" + PSDownloadsManager.class.getSimpleName();
    /**
     * Header name sent with ContentOptions.apiKey by the URL-based download overload, and only
     * when that key is non-empty.
     */
    private static final String HEADER_APIKEY = "x-api-key";

    /**
     * Volley-backed queue for small requests. Its one-time init runs on mHandler, so it can't be
     * used until mRequestQueueInitDone is true.
     */
    private RequestQueueSingleton mRequestQueue;
    /**
     * Wrapper around the system download manager for large zip downloads. It is created on
     * mHandler, so it stays null until that posted task runs, and getBigDownloadManager can return
     * null before then.
     */
    private SollarioDownloadManager mBigDownloadManager;
    private ICacheManager mCacheManager;
    private IPathManager mPathManager;
    /**
     * Each flag is set by its own posted init task. isInitDone needs both, so only the
     * doEarlyDownloads call from whichever task finishes second replays the waiting requests.
     */
    private boolean mRequestQueueInitDone, mBigDownloadManagerInitDone;
    private final Application mApplication;
    /**
     * Holds one request per URL. An entry means a download is running or, before init completes,
     * is waiting for doEarlyDownloads to start it. attemptDownload treats an existing entry as a
     * download already in progress and parks the new request as a duplicate.
     */
    private HashMap<String, GenericRequest> mActiveRequests;
    /**
     * Requests that arrived for a URL while another request for it was active, keyed by URL. This
     * class doesn't send them. finishDuplicateRequests hands them the first request's result, and
     * cancelDuplicateRequests fails them as cancelled.
     */
    private HashMap<String, List<GenericRequest>> mAllDuplicateRequests;
    /**
     * Private thread whose looper backs mHandler. Both init tasks run on it one after another, in
     * the order they were posted.
     */
    private final HandlerThread mHandlerThread;
    private final Handler mHandler;
    private ReaderManager mReaderManager;
    /**
     * Pending big downloads. doBigDownload inserts at index 0 and checkZipQueue pops from the top,
     * so the oldest entry leaves first: adding A and then B gives [B, A], and pop returns A. The
     * field is static, so all instances share it and each constructor replaces it.
     */
    private static Stack<ZipStubWithRequest> mBigDownloadQueue;
    /**
     * True while a big download is in flight. checkZipQueue starts a new one only when this is
     * false. The download callbacks and the catch in doQueuedDownload set it back to false.
     */
    private boolean mIsDownloadingZip;

    /**
     * Starts the handler thread and posts the two back-end init tasks to it, then returns without
     * waiting. Until both tasks finish, attemptDownload only records requests.
     */
    public PSDownloadsManager(Application application, ICacheManager cacheManager, IPathManager pathManager) {
        mApplication = application;
        mHandlerThread = new HandlerThread("ReaderManager" + application.getPackageName());
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        mHandler = new Handler(looper);

        try {
            mReaderManager = ReaderManager.getInstance();

            mCacheManager = cacheManager;
            mPathManager = pathManager;
            mRequestQueue = RequestQueueSingleton.getInstance();

            // Runs on the handler thread. getCanonicalPath can throw IOException, and if it does,
            // mRequestQueueInitDone stays false and early requests are not replayed by this task.
            mHandler.post(() -> {
                // So request queue singleton has init once and once only.
                try {
                    mRequestQueue.initaliseMeOnce(mApplication, mApplication.getCacheDir().getCanonicalPath());
                    mRequestQueueInitDone = true;

                    // Replays early requests only if the other init task has also finished;
                    // otherwise the other task's call does it.
                    doEarlyDownloads();
                } catch (Exception ex) {
                    reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                }
            });

            // Assigned after the first init task is posted. The null checks on these maps in
            // doEarlyDownloads and the accessors cover a task that runs before this line.
            mActiveRequests = new HashMap<>();
            mAllDuplicateRequests = new HashMap<>();
            mBigDownloadQueue = new Stack<>();

            // Posted second, so on the single handler thread it runs after the queue init. When
            // that init succeeded, this task's doEarlyDownloads call is the one that finds both
            // flags set.
            mHandler.post(() -> {
                try {
                    mBigDownloadManager = new SollarioDownloadManager(application, mHandler);
                    mBigDownloadManagerInitDone = true;

                    doEarlyDownloads();
                } catch (Exception ex) {
                    reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                }
            });

            // Writes a static field of the downloads library from PSUtils.isDebug(), so the
            // setting is process-wide rather than per request.
            DownloadConsts.SHOW_IN_DOWNLOADS_UI = PSUtils.isDebug();
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * True only when both back ends exist and their init tasks have completed. attemptDownload
     * checks this before sending anything.
     */
    private boolean isInitDone() {
        return mRequestQueue != null && mRequestQueueInitDone && mBigDownloadManager != null && mBigDownloadManagerInitDone;
    }

    /**
     * Restarts each request that attemptDownload recorded before init finished. Each one is passed
     * back through download, which skips the cache when the request's cache check is already done,
     * and then registers itself as active again.
     */
    private void doEarlyDownloads() {
        try {
            if (isInitDone()) {
                if (mActiveRequests != null && mActiveRequests.size() > 0) {
                    // ITERATE OVER A COPY, CANCELLING AND RE-DOWNLOADING CHANGES THE ACTIVE REQUESTS
                    for (String key : new ArrayList<>(mActiveRequests.keySet())) {
                        GenericRequest<?> earlyRequest = getActiveRequest(key);
                        try {
                            // Must come before download: while the entry is still present,
                            // attemptDownload would find the URL active and park the request as a
                            // duplicate of itself. false keeps the listeners the replayed request
                            // still needs.
                            removeActiveRequest(key, false);
                            download(mApplication, earlyRequest, earlyRequest.getDownloaderListener());
                        } catch (Exception ex) {
                            // A failure of one request goes to that request's own listener, and
                            // the loop continues with the next key.
                            onCacheError(earlyRequest, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), earlyRequest.getDownloaderListener());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Keyed by URL. put replaces any earlier request for the same URL without notifying it, which
     * is why attemptDownload checks getActiveRequest first.
     */
    public void addActiveRequest(String url, GenericRequest request) {
        try {
            if (mActiveRequests != null){
                mActiveRequests.put(url, request);
            }
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
        }
    }

    /**
     * Appends to the URL's list, creating the list on first use, so finishDuplicateRequests
     * answers duplicates in the order they arrived.
     */
    public void addDuplicateRequest(String key, GenericRequest request) {
        try {
            if (mAllDuplicateRequests != null) {
                List<GenericRequest> requests = mAllDuplicateRequests.get(key);

                if (requests != null){
                    requests.add(request);
                } else {
                    List<GenericRequest> newGenericRequests = new ArrayList<>();
                    newGenericRequests.add(request);
                    mAllDuplicateRequests.put(key, newGenericRequests);
                }
            }
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
        }
    }

    @Override
    public GenericRequest<?> getActiveRequest(String key){
        try {
            if (mActiveRequests != null && !TextUtils.isEmpty(key)) {
                GenericRequest request = mActiveRequests.get(key);
                if (request != null){
                    return request;
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Returns the list stored in the map, not a copy, or null when no duplicate is parked for the
     * key.
     */
    public List<GenericRequest> getDuplicateRequests(String key) {
        try {
            if (mAllDuplicateRequests != null)
                return mAllDuplicateRequests.get(key);
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    /**
     * Answers each parked duplicate for key with the outcome of the request that ran:
     * downloadComplete with the same cachedObject when it is non-null, otherwise failed with
     * FAILED_DUPLICATE_REQUESTS. The list is removed from the map before any listener runs. A
     * listener that starts another request for the same URL therefore gets a fresh list instead of
     * adding to the one being iterated.
     */
    public void finishDuplicateRequests(CachedObject cachedObject, String key) {
        try {
            if (!TextUtils.isEmpty(key)) {
                List<GenericRequest> allDuplicateRequests = getDuplicateRequests(key);
                if (allDuplicateRequests != null) {
                    mAllDuplicateRequests.remove(key);
                    for (GenericRequest duplicateRequest : allDuplicateRequests) {
                        IDownloaderListener listener = duplicateRequest.getDownloaderListener();
                        if (listener != null) {
                            try {
                                duplicateRequest.debug("duplicate request completed: " + duplicateRequest.getUrl());
                                if (cachedObject != null) {
                                    listener.downloadComplete(key, cachedObject, duplicateRequest);
                                } else {
                                    listener.failed(key, duplicateRequest, new ContentException(ContentException.Reason.FAILED_DUPLICATE_REQUESTS, TAG));
                                }
                            } catch (Exception ex) {
                                // An exception from one duplicate's listener goes to onCacheError
                                // for that duplicate only, and the loop carries on with the rest.
                                onCacheError(duplicateRequest, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), listener);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Cancels each parked duplicate and fails it with CANCELLED. Its listeners are cleared in
     * finally, so this happens even when cancel or the listener throws.
     */
    public void cancelDuplicateRequests(String key){
        try {
            if (!TextUtils.isEmpty(key)) {
                List<GenericRequest> allDuplicateRequests = getDuplicateRequests(key);
                if (allDuplicateRequests != null) {
                    mAllDuplicateRequests.remove(key);
                    for (GenericRequest duplicateRequest : allDuplicateRequests) {
                        try {
                            duplicateRequest.cancel();
                            IDownloaderListener listener = duplicateRequest.getDownloaderListener();
                            if (listener != null) {
                                duplicateRequest.debug("duplicate request cancelled: " + duplicateRequest.getUrl());
                                listener.failed(key, duplicateRequest, new ContentException(ContentException.Reason.CANCELLED, TAG));
                            }
                        } catch (Exception ex) {
                            onCacheError(duplicateRequest, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), duplicateRequest.getDownloaderListener());
                        } finally {
                            duplicateRequest.clearAllListeners();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Drops the URL's active entry, whichever request it holds. With clearAllListeners true, the
     * removed request's listeners are cleared. Pass false when the same request object will be
     * started again, as doEarlyDownloads and onCacheExpired do.
     */
    public void removeActiveRequest(String key, boolean clearAllListeners){
        try {
            if (mActiveRequests != null){
                GenericRequest request = mActiveRequests.remove(key);
                if (request != null && clearAllListeners)
                    request.clearAllListeners();
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /** Removes the URL's active entry only when it is this request, so another caller's download keeps running. */
    private boolean removeOwnActiveRequest(GenericRequest<?> request, boolean clearAllListeners) {
        // Returns true only when the entry was actually removed. onCacheError uses that result to
        // decide whether the URL's duplicates are failed as well.
        if (getActiveRequest(request.getUrl()) != request) return false;
        removeActiveRequest(request.getUrl(), clearAllListeners);
        return true;
    }

    /**
     * The one-argument form always clears the removed request's listeners.
     */
    public void removeActiveRequest(String key){
        try {
            removeActiveRequest(key, true);
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    @Override
    public void cancelDownload(String key){
        try {
            cancelDownload(key, true);
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    @Override
    public void cancelDownload(String key, boolean clearAllListeners){
        try {
            if (!TextUtils.isEmpty(key)) {
                mRequestQueue.cancelDownload(key, key);
                mBigDownloadManager.cancelDownload(key, new DownloaderException(DownloaderException.ERROR.REQUEST_CANCELLED));

                // ALSO CANCEL ANY DUPLICATES
                removeActiveRequest(key, clearAllListeners);
                cancelDuplicateRequests(key);
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    @Override
    public DownloadStub queryBigDownloads(String packageName) {
        try {
            // GET ALL DOWNLAOD MANAGER RECORDS
            HashMap<Long, DownloadStub> downloadManagerRecords = mBigDownloadManager.queryExistingDownloads();
            if (downloadManagerRecords != null && downloadManagerRecords.size() > 0) {
                // NOW CHECK AGAINST OUR APP DOWNLOADING RECORDS
                ArrayList<DownloadStub> waitingDownloads = mBigDownloadManager.queryForWaitingDownloads("downloadmanager");

                if (waitingDownloads != null && waitingDownloads.size() > 0) {
                    // NOW COMPARE BOTH LISTS TOGETHER
                    String[] downloadType = new String[]{
                            ReaderManager.PACKAGE_NAME + " " + mReaderManager.getApplicationContext().getString(R.string.downloadManager_downloadingEdition),
                            "",
                            ""
                    };

                    for (DownloadStub stub : waitingDownloads) {
                        // Records are matched by download id. An id the system no longer knows
                        // gives null and is skipped.
                        DownloadStub compareStub = downloadManagerRecords.get(stub.id);

                        if (stub.status == DownloadManager.STATUS_PENDING) {
                            if (compareStub != null
                                    && (compareStub.status == DownloadManager.STATUS_RUNNING
                                    || compareStub.status == DownloadManager.STATUS_PAUSED
                                    || compareStub.status == DownloadManager.STATUS_SUCCESSFUL)) {

                                // Only the text after the last "/" is compared. replace removes
                                // every "_and.zip" in that text, not only a trailing one.
                                String[] urlParts = compareStub.uri.split("/");
                                String endPartStripped = urlParts[urlParts.length - 1];
                                endPartStripped = endPartStripped.replace("_and.zip", "");
                                if (endPartStripped.equalsIgnoreCase(packageName))
                                    return compareStub;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    @Override
    public void download(Context context, GenericRequest<?> request, IDownloaderListener downloaderListener){
        try {
            String requestUrl = request.getUrl();
            if (PSUtils.isValidUrl(requestUrl)) {
                ContentOptions contentOptions = request.getContentOptions();
                // CHECK THE CACHE FIRST FOR UNCHECKED GET REQUESTS THAT DON'T PREFER THE NETWORK, OR FOR CACHE ONLY REQUESTS
                if (!request.isCacheChecked() && request.getMethod() == Request.Method.GET && !contentOptions.cacheStrategy.equals("network_only") && !contentOptions.cacheStrategy.equals("prefer_network") || contentOptions.cacheStrategy.equals("cache_only")) {
                    getCachedObject(request, null, downloaderListener);
                } else {
                    attemptDownload(request, downloaderListener);
                }
            } else {
                downloaderListener.failed(requestUrl, request, new ContentException(ContentException.Reason.INVALID_URL, TAG));
            }
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    @Override
    public void download(Context context, String url, ContentOptions contentOptions, IDownloaderListener downloaderListener){
        try {
            int method = contentOptions.httpRequestMethod;

            if (contentOptions != null && (contentOptions.cacheStrategy.equals("network_only") || contentOptions.cacheStrategy.equals("prefer_network")))
                method = Request.Method.GET;

            Map<String, String> headers = null;
            if (!TextUtils.isEmpty(contentOptions.apiKey)) {
                headers = new HashMap<>();
                headers.put(HEADER_APIKEY, contentOptions.apiKey);
            }

            BytesRequest requestToDownload = new BytesRequest(method, url, headers, contentOptions, downloaderListener, null);

            Response.ErrorListener errorListener = error -> {
                if (downloaderListener != null) {
                    downloaderListener.failed(url, requestToDownload, new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG, error));
                }
            };

            try {
                download(context, requestToDownload, downloaderListener);
            } catch (Exception ex) {
                onCacheError(requestToDownload, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
            }
        } catch (Exception ex) {
            onCacheError(null, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Starts a request unless its URL is already active; in that case it is parked as a duplicate
     * and answered later. A request with no listener gets downloaderListener. With no network, the
     * request goes straight to onRequestFailed as a CONNECTION_ERROR, which reads an unchecked
     * cache instead of retrying.
     */
    public void attemptDownload(GenericRequest<?> requestToDownload, IDownloaderListener downloaderListener){
        try {
            if (requestToDownload != null){
                String requestUrl = requestToDownload.getUrl();
                GenericRequest activeRequest = getActiveRequest(requestUrl);
                if (activeRequest == null) {
                    if (requestToDownload.getDownloaderListener() == null) requestToDownload.setDownloaderListener(downloaderListener);
                    // Registered before the init check, so a request delayed until init finishes
                    // still blocks duplicates and is found later by doEarlyDownloads.
                    addActiveRequest(requestUrl, requestToDownload);

                    if (isInitDone()) {
                        // The attempt number is the retry counter plus one: a counter of 0 logs
                        // "#1".
                        requestToDownload.debug((requestToDownload.getMethod() == Request.Method.HEAD ? "HEAD" : "GET") + " request, attempt: #" + (requestToDownload.getRetryCounter() + 1) + ", for: " + requestUrl);

                        if (NetworkUtils.isConnected(mApplication)) {
                            // isGonnaBeBig sends the request to the system download manager queue
                            // instead of the Volley queue.
                            if (requestToDownload.getContentOptions().isGonnaBeBig) {
                                doBigDownload(requestToDownload, downloaderListener);
                            } else {
                                doSmallDownload(requestToDownload, downloaderListener);
                            }
                        } else {
                            onRequestFailed(requestToDownload, new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG), downloaderListener);
                        }
                    } else {
                        requestToDownload.debug("Request for " + requestUrl + " has been delayed until DownloadsManager has finished init");
                    }
                } else {
                    addDuplicateRequest(requestUrl, requestToDownload);
                }
            } else {
                onRequestFailed(null, new ContentException(ContentException.Reason.UNKNOWN, TAG), downloaderListener);
            }
        } catch (Exception ex) {
            onRequestFailed(requestToDownload, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Sends a request to the big-download queue. The target file is the requested path, or the
     * "zip" temp dir when none is given, followed by the hashed URL name. The stub is queued and
     * checkZipQueue is asked to start the next entry.
     */
    public void doBigDownload(GenericRequest<?> request, IDownloaderListener downloaderListener) {
        try {
            String url = request.getUrl();

            // Set as the request's retry listener. It removes the active entry, passes the outcome
            // on to the request's own downloader listener and then to the parked duplicates, and
            // forwards progress only to listeners that accept it.
            IDownloaderWithProgressListener bigDownloadCompleteListener = new IDownloaderWithProgressListener() {

                @Override
                public void progressUpdate(String url, int progress, PSDownloadState progressState, GenericRequest<?> request) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        if (listener != null && listener instanceof IDownloaderWithProgressListener) {
                            ((IDownloaderWithProgressListener) listener).progressUpdate(url, progress, progressState, request);
                        }
                    } catch (Exception ex) {
                        onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
                    }
                }

                @Override
                public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        // Clears the active entry and its listeners before notifying. The listener
                        // was read into a local first, so it is still called.
                        removeActiveRequest(cachedObject.getUrl());

                        if (listener != null)
                            listener.downloadComplete(url, cachedObject, request);

                        // DUPLICATE DETECTION
                        finishDuplicateRequests(cachedObject, cachedObject.getUrl());
                    } catch (Exception ex) {
                        onCacheError(request, cachedObject, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
                    }
                }

                @Override
                public void failed(String url, GenericRequest<?> request, ContentException cacheDaoException) {
                    try {
                        IDownloaderListener listener = request.getDownloaderListener();
                        removeActiveRequest(url);

                        if (listener != null)
                            listener.failed(url, request, cacheDaoException);

                        // DUPLICATE DETECTION
                        finishDuplicateRequests(null, url);
                    } catch (Exception ex) {
                        onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
                    }
                }
            };

            request.setRetryListener(bigDownloadCompleteListener);

            // NOW BUILD A ZIP STUB
            QueueStub stub = new QueueStub();
            stub.mEditionStub = request;

            ContentOptions contentOptions = request.getContentOptions();
            String requestedPath = null;
            if (contentOptions != null && !TextUtils.isEmpty(contentOptions.requestedPath)) requestedPath = contentOptions.requestedPath;
            if (requestedPath == null) requestedPath = mPathManager.getTempDirFor("zip");
            // Built by plain string concatenation, so requestedPath must end with a separator for
            // the file to land inside that directory: "/a/zip/" plus "h1" gives "/a/zip/h1".
            String fileName = requestedPath + mCacheManager.getHashedName(request.getUrl());

            // CHECK TEMP DIR EXISTS
            File tempDir = new File(requestedPath);
            // mkdirs also creates missing parent directories. Its boolean result is not used.
            if (!tempDir.exists()) tempDir.mkdirs();

            ZipStubWithRequest zipStub = new ZipStubWithRequest();
            zipStub.mEditionStub = stub.mEditionStub;
            zipStub.mFileName = fileName;
            zipStub.mZipUrl = url;
            zipStub.mDownloadId = 0;
            zipStub.mProgress = -1;
            zipStub.setRequest(request);

            // STICK ON QUEUE
            mBigDownloadQueue.add(0, zipStub);
            request.debug("Added to download queue: " + request.getUrl());
            // Starts this entry only if no other big download is running. Otherwise it waits until
            // a finished download calls checkZipQueue again.
            checkZipQueue();
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Pops and starts one queued download when none is in flight. The flag is checked and set
     * inside the block synchronized on the queue, so two concurrent calls can't both start a
     * download.
     */
    public void checkZipQueue() {
        try {
            synchronized (mBigDownloadQueue) {
                if (mBigDownloadQueue.size() > 0 && !mIsDownloadingZip) {
                    mIsDownloadingZip = true;
                    ZipStubWithRequest stub = mBigDownloadQueue.pop();
                    if (PSUtils.isDebug()) { Log.d(TAG, "Starting download for: " + stub.mEditionStub); }
                    doQueuedDownload(stub);
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
    }

    /**
     * Hands one queued stub to SollarioDownloadManager with a listener that turns its callbacks
     * into IDownloaderListener calls. On completion the file is stored as a CachedObject and only
     * then is the queue advanced. On failure the request goes through onRequestFailed, which can
     * queue it again, and then the queue is advanced.
     */
    public void doQueuedDownload(ZipStubWithRequest zipStub) {
        try {
            ManagedDownloadListener listener = new ManagedDownloadListener() {
                @Override
                public void downloadComplete(long downloadId, String downloadedFileName, ZipDownloadStub stub) {
                    // Cleared first so that the checkZipQueue calls in the cache callbacks can
                    // start the next entry.
                    mIsDownloadingZip = false;

                    try {
                        if (stub instanceof ZipStubWithRequest) {
                            GenericRequest request = ((ZipStubWithRequest) stub).getRequest();
                            if (request != null) {
                                String requestUrl = request.getUrl();
                                request.debug("Big download complete: " + stub.mZipUrl);
                                // Only a listener that accepts progress gets the result. With any
                                // other listener, only the active entry is removed in this
                                // callback.
                                IDownloaderWithProgressListener downloaderListenerProgression = getBigFileDownloadProgressListener(stub);

                                if (downloaderListenerProgression != null) {
                                    try {
                                        CachedObject fromZip = new CachedObject();

                                        // Splits the downloaded path into directory and name:
                                        // "/data/zip/ab12" gives dir "/data/zip/" and file name
                                        // "ab12". getBaseName also drops any extension.
                                        String dirPath = FilenameUtils.getPrefix(stub.mFileName) + FilenameUtils.getPath(stub.mFileName);
                                        fromZip.setDirPath(dirPath);
                                        fromZip.setFilename(FilenameUtils.getBaseName(stub.mFileName));
                                        fromZip.setUrl(stub.mZipUrl);
                                        fromZip.setDownloadId(downloadId);

                                        // Cached under the request URL. Both callbacks finish the
                                        // duplicates and advance the queue. On failure the request
                                        // gets CACHE_ERROR, while its duplicates receive fromZip
                                        // as a completed result.
                                        mCacheManager.addToCache(fromZip, requestUrl, new CacheDaoListener() {
                                            @Override
                                            public void success(CachedObject cachedObject) {
                                                try {
                                                    ContentOptions contentOptions = cachedObject.getContentOptions();
                                                    if (contentOptions == null) contentOptions = new ContentOptions();
                                                    // Stores the file name reported by the download
                                                    // manager in requestedPath of the cached object's
                                                    // options, creating the options when the object has
                                                    // none.
                                                    contentOptions.requestedPath = downloadedFileName;
                                                    cachedObject.setContentOptions(contentOptions);
                                                    downloaderListenerProgression.downloadComplete(requestUrl, cachedObject, request);

                                                    // DUPLICATE DETECTION
                                                    finishDuplicateRequests(cachedObject, requestUrl);

                                                    // QUEUE
                                                    checkZipQueue();
                                                } catch (Exception ex) {
                                                    reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                                }
                                            }

                                            @Override
                                            public void failure(String error) {
                                                try {
                                                    downloaderListenerProgression.failed(requestUrl, request, new ContentException(ContentException.Reason.CACHE_ERROR, TAG));

                                                    // DUPLICATE DETECTION
                                                    finishDuplicateRequests(fromZip, requestUrl);

                                                    // QUEUE
                                                    checkZipQueue();
                                                } catch (Exception ex) {
                                                    reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                                                }
                                            }
                                        });
                                    } catch (Exception ex) {
                                        onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListenerProgression);
                                    } finally {
                                        // Runs as soon as addToCache returns, whether or not its
                                        // callback has fired yet. The callbacks use the listener
                                        // and URL captured in locals.
                                        removeActiveRequest(requestUrl);
                                    }
                                } else {
                                    removeActiveRequest(requestUrl);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                }

                @Override
                public void downloadFailed(ZipDownloadStub stub, DownloaderException downloaderException) {
                    mIsDownloadingZip = false;

                    GenericRequest request = null;
                    try {
                        if (stub instanceof ZipStubWithRequest) {
                            request = ((ZipStubWithRequest) stub).getRequest();
                            request.debug("Big download failed: " + stub.mZipUrl);
                            IDownloaderWithProgressListener downloaderListenerProgression = getBigFileDownloadProgressListener(stub);

                            ContentException.Reason reason;
                            if (downloaderException.error() == DownloaderException.ERROR.REQUEST_TIMEOUT || downloaderException.error() == DownloaderException.ERROR.REQUEST_TIMEOUT_SLOW || downloaderException.error() == DownloaderException.ERROR.REQUEST_TOO_SLOW) {
                                reason = ContentException.Reason.TIMEOUT;
                            } else {
                                reason = ContentException.Reason.CONNECTION_ERROR;
                            }

                            // The ContentException wraps the library's inner exception, not the
                            // DownloaderException itself.
                            onRequestFailed(request, new ContentException(reason, TAG, downloaderException.innerException()), downloaderListenerProgression);
                        }

                    } catch (Exception ex) {
                        if (stub instanceof ZipStubWithRequest) request = ((ZipStubWithRequest) stub).getRequest();
                        onCacheError(request, (CachedObject) request.getCacheEntry(), new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
                    }

                    // Advances the queue whatever happened above, since the in-flight flag is
                    // already cleared.
                    try {
                        // QUEUE
                        checkZipQueue();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void progressUpdate(int progress, ZipDownloadStub stub) {
                    try {
                        if (stub instanceof ZipStubWithRequest) {
                            GenericRequest request = ((ZipStubWithRequest) stub).getRequest();
                            if (request != null) {
                                IDownloaderListener listener = request.getDownloaderListener();
                                if (listener instanceof IDownloaderWithProgressListener) {
                                    ((IDownloaderWithProgressListener) listener).progressUpdate(stub.mZipUrl, progress, PSDownloadState.DOWNLOADING, request);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        try {
                            GenericRequest request = null;
                            IDownloaderListener downloaderListener = null;
                            if (stub instanceof ZipStubWithRequest) {
                                request = ((ZipStubWithRequest) stub).getRequest();
                                downloaderListener = request.getDownloaderListener();
                            }
                            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
            };

            // SET TITLE AND DESC
            ContentOptions contentOptions = zipStub.getRequest().getContentOptions();
            // A missing title defaults to the package name plus the "downloading edition" string,
            // and a missing description defaults to empty.
            if (contentOptions.downloadTitle == null)
                contentOptions.downloadTitle = ReaderManager.PACKAGE_NAME + " " + mReaderManager.getApplicationContext().getString(R.string.downloadManager_downloadingEdition);
            if (contentOptions.downloadDescription == null)
                contentOptions.downloadDescription = "";

            // THIS FIRES OFF INFORMING USER THE PROGRESS UI IS STARTING
            IDownloaderListener downloaderListener = zipStub.getRequest().getDownloaderListener();
            if (downloaderListener instanceof IDownloaderWithProgressListener) {
                ((IDownloaderWithProgressListener) downloaderListener).progressUpdate(zipStub.mZipUrl, 0, PSDownloadState.DOWNLOADING, zipStub.getRequest());
            }

            // START DOWNLOAD
            mBigDownloadManager.download(zipStub.mZipUrl, contentOptions.downloadDescription, contentOptions.downloadTitle, zipStub.mCookies, listener, zipStub, false);
        } catch (Exception e) {
            try {
                // Clears the in-flight flag so that a later checkZipQueue call can start another
                // entry.
                mIsDownloadingZip = false;

                GenericRequest request = null;
                IDownloaderListener downloaderListener = null;

                if (zipStub instanceof ZipStubWithRequest) {
                    request = zipStub.getRequest();
                    downloaderListener = request.getDownloaderListener();
                }
                onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), downloaderListener);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Puts a request on the Volley queue with a retry listener. HEAD results go to
     * onHeadRequestCompleted, GET results to onGetRequestCompleted and errors to onRequestFailed,
     * each with the downloaderListener passed in here rather than the request's own.
     */
    public void doSmallDownload(GenericRequest<?> request, IDownloaderListener downloaderListener) {
        try {
            // QUEUE UP THE REQUEST
            request.setRetryListener(new IDownloaderListener() {
                @Override
                public void downloadComplete(String url, CachedObject cachedObject, GenericRequest<?> request1) {
                    try {
                        if (request1.getMethod() == Request.Method.HEAD) {
                            onHeadRequestCompleted(request1, cachedObject, downloaderListener);
                        } else {
                            // No ned to take action here,  just onwards with the original downlaoder listener please
                            onGetRequestCompleted(request1, cachedObject, downloaderListener);
                        }
                    } catch (Exception ex) {
                        onCacheError(request1, cachedObject, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request1.getDownloaderListener());
                    }
                }

                @Override
                public void failed(String url, GenericRequest<?> request1, ContentException cacheDaoException) {
                    try {
                        onRequestFailed(request1, cacheDaoException, downloaderListener);
                    } catch (Exception ex) {
                        onCacheError(request1, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request1.getDownloaderListener());
                    }
                }
            });

            mRequestQueue.addToRequestQueue(request);
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
        }
    }

    /**
     * A HEAD result serves only to revalidate the cache. Its etag is copied onto the request
     * before the cache is read again through getCacheListener, which serves the entry or, if it
     * has expired, downloads again. A null result fails through onCacheError.
     */
    private void onHeadRequestCompleted(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener downloaderListener) {
        try {
            if (cachedObject != null) {
                if (request != null) {
                    request.setEtag(cachedObject.etag);
                    request.debug("HEAD request complete for: " + cachedObject.getUrl());
                    mCacheManager.getCached(request, getCacheListener(request, downloaderListener));
                } else {
                    onRequestFailed(null, new ContentException(ContentException.Reason.CANT_RECOVER, TAG), downloaderListener);
                }
            } else {
                onCacheError(request, null, new ContentException(ContentException.Reason.CANT_RECOVER, TAG), downloaderListener);
            }
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Stores a GET result in the cache under the request URL and answers the caller only from the
     * addToCache callback. On success, the active entry is removed first, then the listener and
     * the duplicates get the stored object. A store failure is treated as a CACHE_ERROR request
     * failure, which can be retried.
     */
    private void onGetRequestCompleted(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener downloaderListener) {
        try {
            CacheDaoListener cacheDaoListener = new CacheDaoListener() {
                @Override
                public void success(CachedObject object) {
                    try {
                        String requestUrl = request.getUrl();
                        // This also clears the request's listeners, but the delivery below uses
                        // the captured downloaderListener, so the result still arrives.
                        removeActiveRequest(requestUrl);
                        if (object != null) {
                            downloaderListener.downloadComplete(requestUrl, object, request);
                        } else {
                            // A null stored object ends in onCacheError with the downloaded
                            // object, which deletes that URL's cache file and downloads again. The
                            // duplicates below are then failed.
                            onCacheError(request, cachedObject, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
                        }

                        // DUPLICATE DETECTION
                        finishDuplicateRequests(object, requestUrl);
                    } catch (Exception ex) {
                        onCacheError(request, cachedObject, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
                    }
                }

                @Override
                public void failure(String error) {
                    try {
                        onRequestFailed(request, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
                    } catch (Exception ex) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        exception.setInternalException(ex);
                        reportError(exception);
                    }
                }
            };
            // Copies the request's options onto the object before it is stored, so the cache entry
            // keeps them.
            cachedObject.setContentOptions(request.getContentOptions());
            request.debug("GET request complete for: " + cachedObject.getUrl());
            mCacheManager.addToCache(cachedObject, request.getUrl(), cacheDaoListener);
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), request.getDownloaderListener());
        }
    }

    /**
     * Decides what follows a failed request. While the retry counter is below the limit and the
     * strategy isn't cache_only, the counter goes up and the request is retried; a
     * CONNECTION_ERROR instead falls back to an unchecked cache or fails. Once retries run out, or
     * for cache_only, the request fails for good if the cache was already checked or the strategy
     * is network_only; otherwise it reads the cache. With a limit of 2, counters 0 and 1 retry and
     * counter 2 takes the final branch.
     */
    private void onRequestFailed(GenericRequest<?> request, ContentException contentException, IDownloaderListener downloaderListener) {
        try {
            int requestRetry = request.getRetryCounter();
            String forceDownload = request.getContentOptions().cacheStrategy;
            if (requestRetry < request.getRetryLimit() && !forceDownload.equals("cache_only")) {
                int retries = request.getRetryCounter() + 1;
                request.setRetryCounter(retries);

                // RETRY UNLESS IT WAS A CONNECTION ERROR
                if (contentException.getReason() != ContentException.Reason.CONNECTION_ERROR) {
                    // SWITCH A HEAD REQUEST TO A GET IF THERE IS NO CACHE
                    GenericRequest<?> requestToUse = request;
                    // A HEAD that found no cache entry has nothing to revalidate, so the retry
                    // fetches the body with a GET copy of the request.
                    if (request.getMethod() == Request.Method.HEAD && contentException.getReason() == ContentException.Reason.MISSING_CACHE) {
                        requestToUse = new BytesRequest(request, Request.Method.GET);
                    }

                    // The active entry is removed before re-attempting. Otherwise attemptDownload
                    // would find the same URL still active and park the retry as a duplicate of
                    // itself. Another caller's active download is left running.
                    removeOwnActiveRequest(request, true);
                    attemptDownload(requestToUse, downloaderListener);
                } else {
                    // IS THERE A CACHED COPY WE CAN USE?
                    if (!request.isCacheChecked()) {
                        // The connection error is passed along, so a cache miss reports it instead
                        // of MISSING_CACHE.
                        getCachedObject(request, contentException, downloaderListener);
                    } else {
                        removeActiveRequest(request.getUrl());
                        downloaderListener.failed(request.getUrl(), request, contentException);

                        // DUPLICATE DETECTION
                        finishDuplicateRequests(null, request.getUrl());
                    }
                }
            } else {
                // DON'T GET CACHE IF IT WAS ALREADY CHECKED OR THIS IS A NETWORK ONLY REQUEST
                if (request.isCacheChecked() || forceDownload.equals("network_only")) {
                    // Final failure. The log shows the attempt count and why the cache wasn't
                    // tried, and some reasons are changed below before the listener hears them.
                    String method = (request.getMethod() == Request.Method.HEAD ? "HEAD" : "GET");
                    String extra = "";
                    if (request.isCacheChecked()) extra = " - not cached";
                    else if (forceDownload.equals("network_only")) extra = " - network only request";

                    request.debug(method + " request: failed after " + request.getRetryCounter() + " attempts" + extra + ", url: " + request.getUrl());

                    Throwable throwable = contentException.getInternalException();
                    // Example: a cache_only request with no entry and no network is sent to the
                    // cache by download, misses, comes back here with MISSING_CACHE and is
                    // reported as CONNECTION_ERROR.
                    if (contentException.getReason() == ContentException.Reason.MISSING_CACHE) {
                        // MAKE SURE NETWORK ISN'T THE PROBLEM
                        if (!NetworkUtils.isConnected(mApplication)) contentException.setReason(ContentException.Reason.CONNECTION_ERROR);
                    } else if (throwable != null) {
                        // Both GET fallbacks return early without reporting a failure. The HEAD's
                        // active entry is removed, with its listeners cleared, before the GET copy
                        // goes through attemptDownload.
                        if (request.getMethod() == Request.Method.HEAD && throwable instanceof AuthFailureError) {
                            // HEAD REQUEST AUTH FAILED, RETRY AS A GET
                            removeActiveRequest(request.getUrl());
                            attemptDownload(new BytesRequest(request, Request.Method.GET), downloaderListener);
                            return;
                        } else if (request.getMethod() == Request.Method.HEAD && throwable instanceof NoConnectionError && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            // HEAD REQUEST HAD NO CONNECTION BEFORE LOLLIPOP, RETRY AS A GET
                            removeActiveRequest(request.getUrl());
                            attemptDownload(new BytesRequest(request, Request.Method.GET), downloaderListener);
                            return;
                        } else if (throwable instanceof TimeoutError && contentException.getReason() == ContentException.Reason.EXCEPTION) {
                            // NOW MAPPING THE ERROR TO A CONNECTION ERROR
                            contentException.setReason(ContentException.Reason.CONNECTION_ERROR);
                        }
                    }

                    // FINISHED RETURN THE ERROR
                    removeActiveRequest(request.getUrl());
                    downloaderListener.failed(request.getUrl(), request, contentException);

                    // DUPLICATE DETECTION
                    finishDuplicateRequests(null, request.getUrl());
                } else {
                    // IS THERE A CACHED COPY WE CAN USE?
                    getCachedObject(request, contentException, downloaderListener);
                }
            }
        } catch (Exception ex) {
            // Any exception while deciding ends the request at once with EXCEPTION, without a
            // retry or a cache fallback.
            removeActiveRequest(request.getUrl());
            downloaderListener.failed(request.getUrl(), request, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));

            // DUPLICATE DETECTION
            finishDuplicateRequests(null, request.getUrl());
        }
    }

    /**
     * Serves a cache hit. Data already in memory is delivered as it is. Otherwise the bytes are
     * read from the entry's directory and accepted when non-empty, or when empty only for the init
     * endpoint's URL. An accepted entry is moved to the requested path when forceMove is set and
     * the path differs, then delivered to the caller and the duplicates. A bad entry goes to
     * onCacheError, which deletes it and downloads again.
     */
    private void onCacheFound(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener downloaderListener) {
        try {
            if (cachedObject != null) {
                // NOW EXTRACT THE DATA
                cachedObject.setIsFromCache(true);
                String requestUrl = request.getUrl();
                if (cachedObject.data != null) {
                    // DATA COMPUTED ALREADY, JUST GRAB AND GO
                    request.debug("cache found: " + cachedObject.getUrl());
                    downloaderListener.downloadComplete(requestUrl, cachedObject, request);
                } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                    cachedObject.data = mCacheManager.getCachedBytesFromDisk(cachedObject);
                    // Example: a zero-length file is a hit for the init endpoint's URL but a cache
                    // error for any other URL.
                    if (cachedObject.data != null && (cachedObject.data.length > 0 || cachedObject.getUrl().equalsIgnoreCase(mReaderManager.getEndpointManager().getInitEndpoint().toString()))) {
                        request.debug("cache found: " + cachedObject.getUrl());

                        // WORK OUT WHERE WE NEED TO MOVE THIS TO
                        ContentOptions contentOptions = request.getContentOptions();

                        String requestedPath = null;
                        boolean forceMove = false;
                        if (contentOptions != null) {
                            requestedPath = contentOptions.requestedPath;
                            forceMove = contentOptions.forceMove;
                        }

                        String originalDirPath = cachedObject.getDirPath();

                        // MOVE THE CACHE OBJECT TO THE REQUESTED LOCATION
                        if (!TextUtils.isEmpty(requestedPath) && !originalDirPath.equals(requestedPath) && forceMove) {
                            request.debug("moving: " + cachedObject.getUrl() + " to: " + requestedPath);
                            // No listener is passed, so the result of the move isn't reported
                            // here, and the cachedObject below is delivered as it is.
                            mCacheManager.updateCache(cachedObject, requestedPath, null);
                        }

                        removeActiveRequest(requestUrl);
                        downloaderListener.downloadComplete(requestUrl, cachedObject, request);

                        // DUPLICATE DETECTION
                        finishDuplicateRequests(cachedObject, requestUrl);
                    } else {
                        onCacheError(request, cachedObject, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
                    }
                } else {
                    onCacheError(request, cachedObject, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
                }
            } else {
                onCacheError(request, null, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
            }
        } catch (Exception ex) {
            onCacheError(request, cachedObject, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * An expired entry is not served. The request is marked cache-checked and downloaded again, so
     * onRequestFailed won't read the cache again for it if the new download fails.
     */
    private void onCacheExpired(GenericRequest<?> request, CachedObject cachedObject, IDownloaderListener downloaderListener) {
        try {
            // Only this request's own active entry is cleared first, so the attemptDownload below
            // is not parked as a duplicate of itself. Another caller's download is left running.
            removeOwnActiveRequest(request, false);
            request.setCacheChecked(true);

            attemptDownload(request, downloaderListener);
        } catch (Exception e) {
            onCacheError(request, cachedObject, new ContentException(ContentException.Reason.EXCEPTION, TAG, e), downloaderListener);
            removeActiveRequest(request.getUrl());
        }
    }

    /**
     * A miss continues as a request failure. The exception from an earlier network failure is kept
     * when one is given; otherwise the reason is MISSING_CACHE, which onRequestFailed can turn
     * into a GET retry for a HEAD.
     */
    private void onCacheMissed(GenericRequest<?> request, ContentException contentException, IDownloaderListener downloaderListener) {
        try {
            request.debug("cache missed: " + request.getUrl());
            onRequestFailed(request, contentException != null ? contentException : new ContentException(ContentException.Reason.MISSING_CACHE, TAG), downloaderListener);
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Handles cache-side errors in three ways. With a request and a cached object, the URL's cache
     * file is deleted and the request downloaded again, whether or not the delete succeeds. With a
     * request but no cached object, the request's own active entry is removed, its duplicates are
     * failed if that entry was there, and the method calls itself without the request. Without a
     * request, INVALID_REQUEST replaces the given exception, the duplicates get the cached object
     * or a failure, and the listener is told the request failed with a null request.
     */
    private void onCacheError(GenericRequest<?> request, CachedObject cachedObject, ContentException contentException, final IDownloaderListener downloaderListener) {
        String url = null;
        String logTextTemp = "cache error";
        try {
            if (request != null) {
                url = request.getUrl();
                if (cachedObject != null) {
                    // The cached object's URL takes precedence over the request's for the delete
                    // and the log.
                    url = cachedObject.getUrl();
                    logTextTemp = logTextTemp + ": " + url;
                    // DELETE THE CACHE AND REISSUE THE DOWNLOADS REQUEST
                    final GenericRequest<?> finalRequest = request;
                    final CachedObject finalCachedObject = cachedObject;
                    CacheDaoListener deleteCacheListener = new CacheDaoListener() {
                        @Override
                        public void success(CachedObject cachedObject) {
                            try {
                                attemptDownload(finalRequest, downloaderListener);
                            } catch (Exception ex) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                                onCacheError(null, cachedObject, exception, downloaderListener);
                            }
                        }

                        @Override
                        public void failure(String error) {
                            try {
                                attemptDownload(finalRequest, downloaderListener);
                            } catch (Exception ex) {
                                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                                onCacheError(null, finalCachedObject, exception, downloaderListener);
                            }
                        }
                    };

                    // Listeners are kept because the same request object is started again from the
                    // delete callback.
                    removeOwnActiveRequest(request, false);
                    mCacheManager.deleteCachedFile(url, deleteCacheListener);
                } else {
                    logTextTemp = logTextTemp + ": " + url;
                    if (removeOwnActiveRequest(request, true)) {
                        finishDuplicateRequests(null, url);
                    }
                    // The recursive call has neither a request nor a cached object, so its url is
                    // null: the listener receives failed(null, null, INVALID_REQUEST), and the
                    // contentException given here is not passed on.
                    onCacheError(null, cachedObject, new ContentException(ContentException.Reason.CACHE_ERROR, TAG), downloaderListener);
                }
            } else {
                contentException = new ContentException(ContentException.Reason.INVALID_REQUEST, TAG);
                if (cachedObject != null) url = cachedObject.getUrl();

                removeActiveRequest(url);
                // With a cached object, the duplicates are answered as completed with it, even
                // though the listener below is told the request failed.
                finishDuplicateRequests(cachedObject, url);
                if (downloaderListener != null) downloaderListener.failed(url, null, contentException);
                reportError(contentException);
            }
        } catch (Exception ex) {
            // Fallback when handling itself throws. Everything for the URL ends with EXCEPTION,
            // and the log text collected so far is written.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
            removeActiveRequest(url);
            finishDuplicateRequests(cachedObject, url);
            if (downloaderListener != null) downloaderListener.failed(url, request, exception);
            if (request != null) request.debug(logTextTemp);
            reportError(exception);
        }
    }

    /**
     * Builds the listener for a cache read. Both outcomes first mark the request cache-checked,
     * which stops onRequestFailed from reading the cache again. An expired hit that did not come
     * from a zip is downloaded again; any other hit, including an expired zip entry, is served. A
     * miss continues with requestException, which is the network error that led to the lookup, or
     * null.
     */
    private CacheDaoListener getCacheListener(final GenericRequest<?> request, final ContentException requestException, final IDownloaderListener downloaderListener){
        try {
            return new CacheDaoListener() {
                @Override
                public void success(CachedObject cachedObject) {
                    try {
                        request.setCacheChecked(true);
                        if (cachedObject.isExpired() && !cachedObject.isFromZip()){
                            onCacheExpired(request, cachedObject, downloaderListener);
                        } else {
                            onCacheFound(request, cachedObject, downloaderListener);
                        }
                    } catch (Exception ex) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                        onCacheError(request, cachedObject, exception, downloaderListener);
                    }
                }

                @Override
                public void failure(String error) {
                    try {
                        request.setCacheChecked(true);
                        onCacheMissed(request, requestException, downloaderListener);
                    } catch (Exception ex) {
                        ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG, ex);
                        onCacheError(request, null, exception, downloaderListener);
                    }
                }
            };
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
        // Null is returned only when building the listener throws, after onCacheError has already
        // run.
        return null;
    }

    private CacheDaoListener getCacheListener(final GenericRequest<?> request, final IDownloaderListener downloaderListener){
        return getCacheListener(request,null, downloaderListener);
    }

    /**
     * Starts a cache read for request, and dontUseThisException is forwarded to the miss path as
     * the error to report. A network_only request skips the read and is handled as an immediate
     * miss, which still marks it cache-checked.
     */
    protected void getCachedObject(final GenericRequest<?> request, ContentException dontUseThisException, IDownloaderListener downloaderListener) {
        try {
            ContentOptions contentOptions = request.getContentOptions();
            CacheDaoListener cacheListener = getCacheListener(request, dontUseThisException, downloaderListener);
            if (!contentOptions.cacheStrategy.equals("network_only")){
                mCacheManager.getCached(request, cacheListener);
            } else {
                cacheListener.failure(request.getUrl());
            }
        } catch (Exception ex) {
            onCacheError(request, null, new ContentException(ContentException.Reason.EXCEPTION, TAG, ex), downloaderListener);
        }
    }

    /**
     * Returns the request's downloader listener only when it accepts progress. Otherwise it
     * returns null, including for stubs that aren't ZipStubWithRequest.
     */
    private IDownloaderWithProgressListener getBigFileDownloadProgressListener(ZipDownloadStub stub) {
        try {
            if (stub instanceof ZipStubWithRequest) {
                IDownloaderListener listener = ((ZipStubWithRequest) stub).getRequest().getDownloaderListener();
                if (listener instanceof IDownloaderWithProgressListener) {
                    return (IDownloaderWithProgressListener) listener;
                }
            }
        } catch (Exception ex) {
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
        }
        return null;
    }

    @Override
    public SollarioDownloadManager getBigDownloadManager(){
        return mBigDownloadManager;
    }
}

/*
 * Volley request base class that takes over result and error delivery from Volley. A parsed
 * response is kept in its own CachedObject with a fixed 30-minute soft and 60-minute hard expiry,
 * and both success and failure go to a retry listener together with the request itself. Volley's
 * own caching is switched off, so this entry is the cache record exposed through getCacheEntry to
 * subclasses and callers. Copy constructors carry options, headers, etag and retry limit over so a
 * request can be reissued, optionally with another HTTP method. Each step catches its own
 * exceptions and reports them through ReaderManager.reportError instead of throwing.
 */
package com.sollario.reader_sdk.component.downloads2.request;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.Map;

public class GenericRequest<T> extends Request<T> {
    private static final String TAG = "PS_" + "GenericRequest";

    private Map<String, String> mHeaders;
    /**
     * Receives the deliverResponse and deliverError callbacks; when null, both results are
     * dropped.
     */
    protected IDownloadsManager.IDownloaderListener mRetryListener;
    /**
     * Only stored, copied and exposed here; no delivery in this class goes to it.
     */
    protected IDownloadsManager.IDownloaderListener mExternalListener;
    private String mDebugText;
    /**
     * Changed only by setRetryCounter or by the single-argument copy constructor; starts at 0.
     */
    private int mRetryCounter = 0;
    protected CachedObject mCacheEntry;
    private String mEtag;
    protected ContentOptions mContentOptions;
    /**
     * Flag kept for callers; nothing in this class reads it.
     */
    private boolean mCacheChecked = false;
    /**
     * Defaults to 1; only stored and copied here, and read through getRetryLimit.
     */
    private int mRetryLimit = 1;

    /**
     * 3,600,000 ms (one hour) and 1,800,000 ms (30 minutes); parseNetworkResponse adds them to the
     * current time.
     */
    public static final Long TTL = 60 * 60 * 1000L;
    public static final Long SOFT_TTL = 30 * 60 * 1000L;

    public GenericRequest(int method, String url, Map<String, String> headers, ContentOptions contentOptions, IDownloadsManager.IDownloaderListener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        try {
            mContentOptions = contentOptions;
            mExternalListener = listener;
            mHeaders = headers;
            // init reads mContentOptions, so it must be assigned first.
            init();
        } catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    /**
     * Full copy, including a new CachedObject wrapping the source's entry and its retry count; the
     * retry listener and cache-checked flag are not copied, and the headers map is shared rather
     * than duplicated.
     */
    public GenericRequest(final GenericRequest<?> request) {
        super(request.getMethod(), request.getUrl(), request.getErrorListener());

        try {
            mCacheEntry = new CachedObject(request.getCacheEntry());
            mExternalListener = request.getDownloaderListener();
            mContentOptions = request.getContentOptions();
            mDebugText = request.getDebugText();
            mHeaders = request.mHeaders;
            mRetryCounter = request.getRetryCounter();
            mEtag = request.getEtag();
            mRetryLimit = request.getRetryLimit();
            init();
        } catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    /**
     * Copy that switches the HTTP method; unlike the single-argument copy it leaves mCacheEntry
     * null and the retry counter at 0, so getCacheEntry returns null until a response is parsed.
     */
    public GenericRequest(GenericRequest<?> request, int method) {
        super(method, request.getUrl(), request.getErrorListener());
        try {
            mExternalListener = request.getDownloaderListener();
            mContentOptions = request.getContentOptions();
            mDebugText = request.getDebugText();
            mHeaders = request.mHeaders;
            mEtag = request.getEtag();
            mRetryLimit = request.getRetryLimit();
            init();
        }
        catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    private void init() {
        try {
            // Volley's cache is bypassed; expiry lives in mCacheEntry instead. DefaultRetryPolicy
            // allows one Volley-level retry with the options' timeout, and a backoff multiplier of
            // 1 keeps that timeout unchanged on the retry. If mContentOptions is null the next
            // line throws, the error is reported, and the request keeps Volley's default retry
            // policy.
            setShouldCache(false);
            setRetryPolicy(new DefaultRetryPolicy(mContentOptions.timeout, 1, 1f));
        }
        catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    /**
     * Overrides Volley without calling super, so the ErrorListener given to the constructor is not
     * invoked here; the VolleyError is wrapped in a ContentException and passed with the URL and
     * this request, letting the listener decide whether to reissue it.
     */
    @Override
    public void deliverError(VolleyError error) {
        try {
            if(mRetryListener != null) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG, error);
                mRetryListener.failed(getUrl(), this, contentException);
            }
        }
        catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    @Override
    public Cache.Entry getCacheEntry() {
        return mCacheEntry;
    }

    public String getDebugText() {
        return mDebugText;
    }

    public void setDebugText(String debugText) {
        mDebugText = debugText;
    }

    public IDownloadsManager.IDownloaderListener getDownloaderListener() {
        return mExternalListener;
    }

    public void setDownloaderListener(IDownloadsManager.IDownloaderListener listener) {
        this.mExternalListener = listener;
    }

    public void clearExternalListener() {
        this.mExternalListener = null;
    }

    public IDownloadsManager.IDownloaderListener getRetryListener() {
        return mRetryListener;
    }

    public void setRetryListener(IDownloadsManager.IDownloaderListener retryListener) {
        this.mRetryListener = retryListener;
    }

    public void clearAllListeners() {
        mExternalListener = null;
        mRetryListener = null;
    }

    /**
     * A supplied map is returned as it is, even when empty; only null falls back to Volley's
     * default headers.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if(mHeaders != null) {
            return mHeaders;
        }
        else {
            return super.getHeaders();
        }
    }

    public int getRetryCounter() {
        return mRetryCounter;
    }

    public void setRetryCounter(int retryCounter) {
        this.mRetryCounter = retryCounter;
    }

    public String getEtag() {
        return mEtag;
    }

    public void setEtag(String etag) {
        this.mEtag = etag;
    }

    public ContentOptions getContentOptions() {
        return mContentOptions;
    }

    public void setContentOptions(ContentOptions contentOptions) {
        this.mContentOptions = contentOptions;
    }

    public boolean isCacheChecked() {
        return mCacheChecked;
    }

    public void setCacheChecked(boolean cacheChecked) {
        this.mCacheChecked = cacheChecked;
    }

    public int getRetryLimit() {
        return mRetryLimit;
    }

    public void setRetryLimit(int retryLimit) {
        mRetryLimit = retryLimit;
    }

    @Override
    protected void deliverResponse(T response) {
        try {
            if(mRetryListener != null) {
                // The result goes only to mRetryListener. If none is set, the response is dropped
                // silently. The cache entry
                // is marked as coming from neither the cache nor a zip because it came from the
                // network.
                mCacheEntry.setIsFromCache(false);
                mCacheEntry.setIsFromZip(false);
                mRetryListener.downloadComplete(getUrl(), mCacheEntry, this);
            }
        }
        catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }

    /**
     * The body bytes are cast unchecked to T, which fits byte[] and is replaced by subclasses such
     * as FeedRequest. Expiry values from the headers are overwritten with absolute times: at now =
     * 1,000,000 ms, softTtl becomes 1,801,000 and ttl 3,601,000.
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = Response.success((T) response.data, HttpHeaderParser.parseCacheHeaders(response));

        try {
            long cacheHitSoftExpire = System.currentTimeMillis() + SOFT_TTL;
            long serverExpire = System.currentTimeMillis() + TTL;

            if (result.cacheEntry != null) {
                result.cacheEntry.softTtl = cacheHitSoftExpire;
                result.cacheEntry.ttl = serverExpire;
                // The parsed entry keeps its header-derived fields and gains the request URL; both
                // branches set the URL.
                mCacheEntry = new CachedObject(result.cacheEntry);
                mCacheEntry.setUrl(getUrl());
            }
            else {
                // HttpHeaderParser.parseCacheHeaders returns null when the headers forbid caching,
                // so the entry is built by hand from the raw body, the headers and the ETag
                // header.
                mCacheEntry = new CachedObject();
                mCacheEntry.data = response.data;
                mCacheEntry.responseHeaders = response.headers;
                if (response.headers != null) {
                    mCacheEntry.etag = response.headers.get("ETag");
                }
                mCacheEntry.softTtl = cacheHitSoftExpire;
                mCacheEntry.ttl = serverExpire;
                mCacheEntry.setUrl(getUrl());
            }

            // Surrounding quotes are stripped, so an ETag of "abc" with quotes is stored as abc.
            if(!TextUtils.isEmpty(mCacheEntry.etag)) {
                mCacheEntry.etag = mCacheEntry.etag.replace("\"", "");
            }
        }
        catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }

        return result;
    }

    /**
     * Stores the message as the debug text, then logs it.
     */
    public void debug(String requestMessage) {
        try {
            setDebugText(requestMessage);
            debug();
        } catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }

    public void debug() {
        try {
            // Logs only when PSUtils.isDebug() returns true.
            if(PSUtils.isDebug()) {
                Log.d(TAG, getDebugText());
            }
        } catch (Exception ex) {
            ContentException defaultPageCollectionContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            defaultPageCollectionContentException.setInternalException(ex);
            ReaderManager.reportError(defaultPageCollectionContentException);
        }
    }
}

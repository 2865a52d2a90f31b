/*
 * Shows a web page, or supplied HTML, inside a reader fragment and keeps a disk copy of the http
 * and https resources it requests so they can be served while the device is offline. Arguments
 * supply the URL, optional HTML and a redirect flag. setupViews configures the WebView, and
 * onActivityCreated sets the cache folder and starts loading. Every intercepted request goes
 * through getResponse: online it queues a fetch whose callback writes the body to a file named by
 * the URL's SHA-1; offline it answers from that file, with a placeholder for some embeds, or
 * leaves the request to the WebView. One listener hears about start, failures and the timeout; the
 * other hears about finished pages.
 */
package com.sollario.reader_sdk.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.toolbox.HttpHeaderParser;
import com.sollario.downloads.RequestQueueSingleton;
import com.sollario.downloads.cache.CacheEntryRequest;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.observablewebview.PSObservableWebView;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.Consts;
import com.sollario.utilities.FileManipUtils;
import com.sollario.utilities.MiscUtils;
import com.sollario.utilities.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses can change request handling through allowAppIntercept, overrideUrl, pageFinished and
 * the two scroll hooks.
 */
public class WebViewFragment extends BaseContentFragment {
    private static final String TAG = "PS_" + "WebViewFragment";

    /**
     * Bundle keys read by setupArguments.
     */
    public static final String ARGS_URL = "url";
    public static final String ARGS_DISABLE_REDIRECT_PROMPT = "disableRedirectPrompt";
    public static final String ARGS_HTML_CONTENT = "htmlContent";
    /**
     * Folder under the activity cache directory, ending in a slash so a hashed file name can be
     * appended directly; set in onActivityCreated and read by getResponse.
     */
    protected String mCachePath;
    /**
     * Offline page template; its {CONTENTS} marker is replaced with an embed-specific message.
     */
    protected String mWebViewOffline;
    /**
     * When non-null, this markup is rendered with mUrl as its base instead of fetching mUrl.
     */
    protected String mHtmlContent;
    protected PSObservableWebView mWebView;
    protected String mUrl;
    /**
     * Returned as-is by overrideUrl, so true stops the WebView from following navigations itself.
     */
    protected boolean mDisableRedirectPrompt;

    /**
     * Told when loading starts, and told of failures from setup, from request handling and from
     * the ten-second timeout.
     */
    private LoadingCallback mWebViewLoadListener;
    /**
     * Told when a page has finished, through pageFinished.
     */
    private LoadingCallback mWebViewContentLoadListener;

    /**
     * Set true by pageFinished and reset by loadContent; the timeout callback reports failure only
     * while it is false.
     */
    private boolean mLoaded = false;

    @Override
    public int getLayout() {
        return R.layout.ps_webview_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The load listener is told "loaded" as soon as the activity exists, before any page
            // has been requested.
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.loaded(true);
            }

            // Its own try block, so a failure to get the cache dir is reported and the page still
            // loads; mCachePath then stays unset.
            try {
                mCachePath = getActivity().getCacheDir() + "/webcache/";
            }
            catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }

            loadContent();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void loadContent() {
        try {
            // Clearing the flag first means a reload can still time out if no page finishes.
            mLoaded = false;
            loadUrl();
        }
        catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public boolean decrypt() {
        return true;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        super.setupArguments(arguments);

        try {
            if (arguments != null) {
                String url = arguments.getString(WebViewFragment.ARGS_URL);
                if (!TextUtils.isEmpty(url)) {
                    mUrl = url;
                    mDisableRedirectPrompt = arguments.getBoolean(WebViewFragment.ARGS_DISABLE_REDIRECT_PROMPT);
                    mHtmlContent = arguments.getString(ARGS_HTML_CONTENT, null);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();

        try {
            // Fires once, ten seconds after setup. If no page has finished by then and a load
            // listener is still attached, that listener gets a TIMEOUT failure. onDestroy clears
            // that listener, so a callback that fires later does nothing.
            Runnable timeoutCallback = () -> {
                if (!mLoaded && mWebViewLoadListener != null) {
                    mWebViewLoadListener.failed(new ContentException(ContentException.Reason.TIMEOUT, TAG));
                }
            };

            mUIHandler.postDelayed(timeoutCallback, 10000);

        /* Text Strings */
            mWebViewOffline = getResources().getString(R.string.webview_offline);
        } catch (Resources.NotFoundException e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);

        try {
            // Every setup step below uses this view, so it must be found first.
            mWebView = rootView.findViewById(R.id.webView);

            // Remote inspection of page contents is turned on only in debug builds on KitKat or
            // later, where the static switch exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && PSUtils.isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            setupWebSettings();

            setupWebViewClient();

            setupWebChromeClient();

            setupWebScrollListener();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            switch (extension) {
                case "js":
                    return "text/javascript";
                case "woff":
                    return "application/font-woff";
                case "woff2":
                    return "application/font-woff2";
                case "ttf":
                    return "application/x-font-ttf";
                case "eot":
                    return "application/vnd.ms-fontobject";
                case "svg":
                    return "image/svg+xml";
                default:
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        return type;
    }

    /**
     * Hook for subclasses to answer a request first; by default it goes straight to the cache
     * logic.
     */
    protected WebResourceResponse allowAppIntercept(WebView view, String url) {

        return getResponse(url);
    }

    /**
     * Returns a response only when offline and either the cached file exists or the URL is a known
     * embed. In every other case it returns null, and the WebView loads the resource itself.
     * Online, the URL is also queued for a background fetch, so a copy exists for later offline
     * use. Any exception goes to the load listener, not to ReaderManager.
     */
    protected WebResourceResponse getResponse(String url) {
        try {
            //try to serve any embedded resources from the cache, returns null if not
            if (usable()) {
                // Only web URLs take part in caching; file, data and other schemes return null at
                // once.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    if (Consts.isDebug)Log.w(TAG, "Requested: " + url);
                    if (!NetworkUtils.isConnected(getActivity())) {
                        // Offline lookups hash the raw URL, the same string the fetch callback
                        // hashes, so the two names match.
                        String filePath = MiscUtils.toSHA1(url.getBytes());
                        File cachedEntry = new File(mCachePath + filePath);
                        if (cachedEntry.exists()) {
                            InputStream inputStream = new FileInputStream(cachedEntry);
                            // Images, fonts and anything else keep this generic type and are
                            // streamed straight from the file.
                            String mimeType = "application/octet-stream";

                            if (url.endsWith(".js")) {
                                mimeType = "application/javascript";
                            } else if (url.endsWith(".css")) {
                                mimeType = "text/css";
                            }

                            // Scripts and stylesheets are read back as text and re-encoded with
                            // the platform default charset, matching the "UTF-8" declared in the
                            // response.
                            if (url.endsWith(".js") || url.endsWith(".css")) {
                                String data = FileManipUtils.loadFileAsString(getActivity(), cachedEntry.getCanonicalPath());
                                inputStream = new ByteArrayInputStream(data.getBytes());
                            }

                            WebResourceResponse response;
                            // The constructor that takes a status and headers exists only from
                            // Lollipop. The wildcard CORS header lets pages from any origin read
                            // the cached copy. Older versions get a plain response without
                            // headers.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Map<String, String> headers = new HashMap<>();
                                headers.put("Access-Control-Allow-Origin", "*");
                                response = new WebResourceResponse(mimeType, "UTF-8", 200, "OK", headers, inputStream);
                            } else {
                                response = new WebResourceResponse(mimeType, "UTF-8", inputStream);
                            }

                            return response;
                        } else {
                            //failed to find it, return default

                            if (url.contains("youtube.com/embed/")) {
                                //return offline placeholder page
                                String template = mWebViewOffline.replace("{CONTENTS}", getResources().getString(R.string.webview_offline_youtube));

                                // The filled template is wrapped in a summary div and served as
                                // the whole embed page, so the frame shows a message instead of a
                                // network error. Other uncached URLs fall through and return null.
                                String response = "<div class=\"summary\">" + template + "</div>";
                                ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes());
                                return new WebResourceResponse("text/html", "utf-8", inputStream);
                            } else if (url.contains("facebook.com/plugins")) {
                                //return offline placeholder page
                                String template = mWebViewOffline.replace("{CONTENTS}", getResources().getString(R.string.webview_offline_facebook));

                                String response = "<div class=\"summary\">" + template + "</div>";
                                ByteArrayInputStream inputStream = new ByteArrayInputStream(response.getBytes());
                                return new WebResourceResponse("text/html", "utf-8", inputStream);
                            }
                        }
                    } else {
                        //fetch
                        CacheEntryRequest cacheEntryRequest = new CacheEntryRequest(url, false,
                                (requestUrl, cacheEntry) -> {
                                    // The callback may run after the fragment is gone, so it
                                    // writes nothing unless the fragment is still usable.
                                    if (usable()) {
                                        if (cacheEntry != null) {
                                            try {
                                                // The folder may not exist on the first fetch.
                                                // mkdirs creates it, and does nothing if it is
                                                // already there.
                                                File rootRenditionFolder = new File(mCachePath);
                                                rootRenditionFolder.mkdirs();

                                                // The canonical path has no trailing slash, hence
                                                // the explicit "/". The name matches the one built
                                                // by the offline lookup only if requestUrl equals
                                                // the URL the WebView asked for.
                                                String filePath = rootRenditionFolder.getCanonicalPath() + "/" + MiscUtils.toSHA1(requestUrl.getBytes());
                                                String contentType = cacheEntry.responseHeaders != null ? cacheEntry.responseHeaders.get("Content-Type") : null;
                                                // Bodies with a Content-Type are written as raw bytes,
                                                // so images and fonts stay intact; a response without
                                                // one is written as text below.
                                                if (!TextUtils.isEmpty(contentType)) {
                                                        // file - dont transform it into a string
                                                        FileOutputStream outStream = new FileOutputStream(filePath);
                                                        // The whole body is written in one call and then
                                                        // closed. A write error skips the close and lands in
                                                        // the catch below.
                                                        outStream.write(cacheEntry.data);
                                                        outStream.flush();
                                                        outStream.close();
                                                        File file = new File(filePath);
                                                        PSThreadManager.getInstance().submit(() -> RequestQueueSingleton.getInstance().fileWasGood(requestUrl, cacheEntry), "getResponse");
                                                } else {
                                                    //text file
                                                    String data = new String(cacheEntry.data, HttpHeaderParser.parseCharset(cacheEntry.responseHeaders));
                                                    FileOutputStream outStream = new FileOutputStream(filePath);
                                                    OutputStreamWriter outWriter = new OutputStreamWriter(outStream);
                                                    outWriter.write(data);
                                                    outWriter.flush();
                                                    outStream.flush();
                                                    outWriter.close();
                                                    outStream.close();
                                                    File file = new File(filePath);
                                                }
                                                // This runs for every branch that got this far, after
                                                // the body has been written to disk.
                                                PSThreadManager.getInstance().submit(() -> RequestQueueSingleton.getInstance().fileWasGood(requestUrl, cacheEntry), "getResponse");
                                            } catch (Exception e) {
                                                // A failed write is reported and not retried; the
                                                // next online request for the URL fetches it again.
                                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                ce.setInternalException(e);
                                                ReaderManager.reportError(ce);
                                            }
                                        }
                                    }
                                }, null);

                        // The fetch runs asynchronously, so this method returns null at once and
                        // the WebView loads the live resource in parallel.
                        RequestQueueSingleton.getInstance().addToRequestQueue(cacheEntryRequest);
                    }
                }
            }
        } catch (Exception e) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }

        return null;
    }

    protected void loadUrl() {
        try {
            // With HTML supplied, mUrl serves only as the base for relative links and the origin;
            // otherwise it is fetched directly.
            if (mHtmlContent == null) {
                mWebView.loadUrl(mUrl);
            } else {
                mWebView.loadDataWithBaseURL(mUrl, mHtmlContent, "text/html", "utf-8", null);
            }
            // Called right after the load is issued, not when the page finishes; completion is
            // signalled through pageFinished.
            loadCompleted();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Default ignores the target URL and answers the same for every navigation; subclasses can
     * decide per URL.
     */
    protected boolean overrideUrl(WebView view, Uri url) {
        return mDisableRedirectPrompt;
    }

    protected void pageFinished(WebView view, String url) {
        try {
            // Marks the load as done so the pending timeout callback does nothing, then notifies
            // the content listener.
            mLoaded = true;
            if (mWebViewContentLoadListener != null) {
                mWebViewContentLoadListener.loaded(true);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void setupWebChromeClient() {
        try {
            // A default chrome client is still needed for the WebView to handle JavaScript dialogs
            // and progress callbacks.
            WebChromeClient webChromeClient = new WebChromeClient();
            mWebView.setWebChromeClient(webChromeClient);
        } catch (Exception e) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    protected void setupWebScrollListener() {
        try {
            if (mWebView != null) {
                // Both callbacks go to the empty hooks at the end of the class, which subclasses
                // override.
                mWebView.setOnScrollChangedCallback(this::onWebViewScroll);
                mWebView.setOnOverScrolledCallback(this::onOverScrolled);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void setupWebSettings() {
        try {
            // The canonical cache directory path, used as the application cache location below.
            String appCachePath = getActivity().getCacheDir().getCanonicalPath();

            WebSettings settings = mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setDatabaseEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAppCachePath(appCachePath);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets a secure page load some insecure subresources, such
                    // as images, that strict mode would block.
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                // Applies the stored text zoom now, so the first page already uses it.
                adjustFontSize();

        } catch (Exception e) {
            if (mWebViewLoadListener != null) {
                mWebViewLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
            }
        }
    }

    protected void setupWebViewClient() {
        try {
            // Every callback wraps its work in try/catch and falls back to the default
            // WebViewClient behaviour when the hook throws.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        // Exceptions from pageFinished go to the content listener, not to
                        // ReaderManager.
                        pageFinished(view, url);
                    } catch (Exception e) {
                        if (mWebViewContentLoadListener != null) {
                            mWebViewContentLoadListener.failed(new ContentException(ContentException.Reason.EXCEPTION,
                                    TAG, e));
                        }
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    try {
                        WebResourceResponse response = allowAppIntercept(view, url);
                        if (response != null) {
                            return response;
                        }
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }
                    return super.shouldInterceptRequest(view, url);
                }

                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    try {
                        return overrideUrl(view, request.getUrl());
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }

                    return super.shouldOverrideUrlLoading(view, request);
                }

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        return overrideUrl(view, Uri.parse(url));
                    } catch (Exception e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        ReaderManager.reportError(ce);
                    }

                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The stored value is a text zoom percentage with a default of 100. A stored 150 shows text at
     * one and a half times its normal size. It can be called again after the preference changes.
     */
    public void adjustFontSize() {
        try {
            if (usable()) {
                SharedPreferences prefs = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                int textSize = prefs.getInt("popupfontsize", 100);

                mWebView.getSettings().setTextZoom(textSize);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Empty hook for subclasses, receiving the WebView's over-scroll events.
     */
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    }

    /**
     * Empty hook for subclasses: new and old horizontal and vertical scroll offsets.
     */
    protected void onWebViewScroll(int l, int t, int oldl, int oldt) {
    }

    public LoadingCallback getWebViewLoadListener() {
        return mWebViewLoadListener;
    }

    public void setWebViewLoadListener(LoadingCallback mWebViewLoadListener) {
        this.mWebViewLoadListener = mWebViewLoadListener;
    }

    public LoadingCallback getWebViewContentLoadListener() {
        return mWebViewContentLoadListener;
    }

    public void setWebViewContentLoadListener(LoadingCallback mWebViewContentLoadListener) {
        this.mWebViewContentLoadListener = mWebViewContentLoadListener;
    }

    @Override
    public void onDestroy() {
        // Only the load listener is cleared, which stops a late timeout callback from reporting to
        // it; the content listener is kept.
        mWebViewLoadListener = null;

        super.onDestroy();
    }

    public WebView getWebView() {
        return mWebView;
    }
}

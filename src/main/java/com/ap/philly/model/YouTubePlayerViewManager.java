/*
 * Keeps one WebView per string key and uses it to play an embedded YouTube video in an HTML page
 * built on the app's assets. Callers fetch a manager with getInstance(key) and then call
 * prepareWebView. That call builds the WebView once, stops playback when the view is reused,
 * installs the clients and two JavaScript bridges, and loads the page only if none is loaded yet.
 * Page scripts report playback through the bridges to FAEventManager and Welredor, and link
 * navigations open YouTube or an internal web view. The static map is shared by all managers; the
 * static helpers prune, drop or pause its entries by fields of the comma-separated key.
 */
package com.ap.philly.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.YouTubeChromeClient;
import com.ap.philly.detailActivity.WebContentCreator;
import com.welredor.android.EventProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class YouTubePlayerViewManager {
    private Activity context;
    /**
     * clearData sets this to null and getInstances recreates it lazily, so the static methods that
     * read the field directly check for null first.
     */
    private static Map<String, YouTubePlayerViewManager> instances = new HashMap<>();
    private WebView webView;

    private static Map<String, YouTubePlayerViewManager> getInstances() {
        if (instances == null) {
            instances = new HashMap<>();
        }
        return instances;
    }

    /**
     * Returns the stored manager for this key, creating and storing an empty one on the first
     * request. A key keeps the same manager until the map is pruned or cleared.
     */
    public static YouTubePlayerViewManager getInstance(String url) {
        YouTubePlayerViewManager youTubePlayerViewManager = getInstances().get(url);
        if (youTubePlayerViewManager == null) {
            youTubePlayerViewManager = new YouTubePlayerViewManager();
            instances.put(url, youTubePlayerViewManager);
        }
        return youTubePlayerViewManager;
    }

    private YouTubePlayerViewManager() {
    }

    private WebView getWebView() {
        return webView;
    }

    /**
     * The manager's single WebView is built on the first call and reused afterwards.
     */
    public WebView prepareWebView(Activity context, String videoSrcUrl) {
        if (getWebView() ==null) {
            webView  = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setHapticFeedbackEnabled(false);
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(),
                        Utils.isDarkMode() ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
            }
        } else {
            // getWebChromeClient exists only from API 26, hence the check. Closing any fullscreen
            // custom view and running the page's stopVideos() halts the old playback before reuse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getWebChromeClient().onHideCustomView();
            }
            webView.evaluateJavascript("stopVideos();", null);
        }
        loadData(context,videoSrcUrl);
        return webView;
    }


    private void loadData(Activity context, String videoSrcUrl) {
        // Stored so the WebViewClient starts intents from the latest activity. initWebView runs on
        // every call, so clients and bridges are replaced each time.
        this.context = context;
        initWebView(context);
        // An empty URL is taken to mean no page is loaded. Otherwise the current page stays and
        // videoSrcUrl is not used.
        if (TextUtils.isEmpty(webView.getUrl())) {
            WebContentCreator webContentCreator = new WebContentCreator();
            String videoFrame = generateYoutubeIframe(videoSrcUrl);
            String headerScript = webContentCreator.getHeaderSections(Utils.isDarkMode());
            String htmlContent = headerScript +
                    videoFrame +
                    "</body><script type=\"text/javascript\" src=\"script.js\"></script><script type=\"text/javascript\" src=\"custom_youtube_video_view.js\"></script>";
            // Using the asset folder as the base URL lets the relative script.js and
            // custom_youtube_video_view.js resolve to files in the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", null);
        }

    }

    private void initWebView(Activity context) {
        setWebViewSetting(context);
        webView.setWebViewClient(new ArticleWebViewClient());
        // Page scripts must use these exact names to reach the bridges.
        webView.addJavascriptInterface(new YoutubeEventJavascriptInterface(), "YoutubeEventJavascriptInterface");
        webView.addJavascriptInterface(new YoutubeWelredorEventJavascriptInterface(), "YoutubeWelredorEventJavascriptInterface");
        webView.setWebChromeClient(new YouTubeChromeClient(context));
    }

    private class ArticleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // Returning true cancels the load, so a URL that fails Utils.isValidURL goes nowhere.
            if (!Utils.isValidURL(url)) {
                return true;
            }
            // Only user-initiated navigations that are not redirects are diverted. For example, a
            // tapped link with v=abc calls watchYoutubeVideo("abc").
            if (!request.isRedirect() && request.hasGesture()) {
                Uri uri = Uri.parse(url);
                String videoId = uri.getQueryParameter("v");
                if (!TextUtils.isEmpty(videoId)) {
                    watchYoutubeVideo(videoId);
                } else {
                    Utils.openInternalWebView(context, url, false);
                }
                return true;
            }
            // super here is WebViewClient's own method, not the String override below. Returning
            // false lets the WebView load the URL itself.
            super.shouldOverrideUrlLoading(view, url);
            return false;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!Utils.isValidURL(url)) {
                return true;
            }
            Uri uri = Uri.parse(url);
            String videoId = uri.getQueryParameter("v");
            if (!TextUtils.isEmpty(videoId)) {
                watchYoutubeVideo(videoId);
            } else {
                Utils.openInternalWebView(context, url, false);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.invalidate();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Forwards to the older callback, which does nothing, so load errors are ignored.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    static  class YoutubeEventJavascriptInterface {
        @JavascriptInterface
        public void getAlert(String data) {
            try {
                // A missing key or bad JSON throws JSONException, which is logged, and no event is
                // recorded. videoPercent is read as a string and videoWatchTime as an int.
                JSONObject jsonObject = new JSONObject(data);
                String videoId = jsonObject.getString("videoId");
                String videoPercent = jsonObject.getString("videoPercent");
                String videoTitle = jsonObject.getString("videoTitle");
                String author = jsonObject.getString("author");
                int watchTime = jsonObject.getInt("videoWatchTime");
                FAEventManager.getInstance().recordYoutubeVideo(videoId, videoPercent, videoTitle, author, watchTime, "youtube");
            } catch (JSONException e) {
                Log.e("Philly",e.getLocalizedMessage());
            }
        }

    }

    /**
     * Sends Welredor video events, but only while the feature flag is on; the flag is checked on
     * every call.
     */
    static class YoutubeWelredorEventJavascriptInterface {

        /**
         * The percentage a progress report must reach before the next milestone. It is per bridge
         * object, starts at 0 and is then set to 25, 50, 75 or 110.
         */
        private int currentMilestone;
        private  String milestone;
        @JavascriptInterface
        public void getAlert(String data) {
            try {
                if (FeatureFlagService.getInstance().isWelredorEnabled()) {
                    JSONObject jsonObject = new JSONObject(data);
                    String state = jsonObject.getString("state");
                    String videoId = jsonObject.getString("videoId");
                    String videoTitle = jsonObject.getString("videoTitle");
                    long length = jsonObject.getLong("duration");
                    // A progress report passes the milestone gate and is sent as, for example,
                    // "progress - 25%". Any other state is sent as its own action text.
                    if (TextUtils.equals(state, "progress")) {
                        int videoPercent = jsonObject.getInt("videoPercent");
                        String progress = checkRecordProgress(videoPercent);
                        if (!TextUtils.isEmpty(progress)) {
                            fireWelredor("progress - " + progress, videoId, length, videoTitle);
                        }
                    } else {
                        fireWelredor(state, videoId, length, videoTitle);
                    }
                }
            } catch (JSONException e) {
                Log.e("Philly",e.getLocalizedMessage());
            }
        }

        private void fireWelredor(String videoAction, String videoId, long length, String videoTitle) {
            // Sends one VideoPlay event whose video property nests the action, id, length, player
            // name and title.
            PhillyApplication.getInstance().getWelredor().eventTracker().track("VideoPlay", new EventProperties.Builder()
                    .with("video", new EventProperties.Builder()
                            .with("video_action", videoAction)
                            .with("video_id", videoId)
                            .with("video_length", length)
                            .with("video_player", "youtube")
                            .with("video_title", videoTitle)
                            .build())
                    .build());
        }

        // Reports each quarter milestone (0%, 25%, 50%, 75%) once; returns "" otherwise.
        private String checkRecordProgress( int videoPercent) {

            // Starting from 0, a report of 10 gives "0%" and sets 25. Then 20 gives "" because it
            // is below 25, and 30 gives "25%" and sets 50. A first report of 60 gives "50%" at
            // once. Anything above 75 gives "".
            if (videoPercent > 75 || videoPercent < currentMilestone) {
                return "";
            }
            currentMilestone = 0;
            currentMilestone = videoPercent;
            milestone = "0%";
            if(videoPercent < 25) {
                milestone = "0%";
                currentMilestone = 25;
            } else if (videoPercent >= 25 && videoPercent <50) {

                milestone = "25%";
                currentMilestone = 50;
            } else  if (videoPercent >= 50 && videoPercent <75) {
                milestone = "50%";
                currentMilestone = 75;
            } else if (videoPercent >= 75 && videoPercent <110) {
                currentMilestone = 110;
                milestone = "75%";
            }

            return milestone;
        }

    }

    private void watchYoutubeVideo(String id) {
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        // The YouTube app's URI scheme is tried first. If no activity handles it, the
        // ActivityNotFoundException falls back to the web watch page for the same id.
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }

    private void setWebViewSetting(Activity activity) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setHapticFeedbackEnabled(false);
        // A fixed desktop-style user agent replaces the WebView default for every page this view
        // loads.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36" );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With true, the system may lower this renderer's priority while the view is not
            // visible.
            webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_WAIVED, true);
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(activity.getResources().getColor(R.color.inqPairCardBackGround ));
    }

    /**
     * Embeds the video named by the v query parameter, URI-encoded; for example, a URL with v=abc
     * embeds video abc.
     */
    private String generateYoutubeIframe(String youtubeUrl ) {
        Uri uri = Uri.parse(youtubeUrl);
        String videoId = uri.getQueryParameter("v");
        return "<iframe width=\"560\" height=\"315\" " +
                " src=\"https://www.youtube.com/embed/"+Uri.encode(videoId)+"\" "+
                "frameborder=\"0\" "+
                "allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" "+
                "allowfullscreen></iframe>";
    }

    /**
     * Keys are comma-separated, and the third field (the section name) is compared with the given
     * section. On API 24+, entries with at least three fields whose third field equals it are
     * removed. The older-API loop removes the same entries and skips keys with fewer than three fields.
     */
    public static void clearVideoInSectionList(String detailArticleId) {
        if (instances != null && instances.size()>0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                instances.entrySet().removeIf(entry -> entry.getKey().split(",").length > 2 &&
                        entry.getKey().split(",")[2].equals(detailArticleId));
            } else {
                Iterator<String> iterator = instances.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.split(",").length <3) {
                        continue;
                    }
                    if (TextUtils.equals(key.split(",")[2], detailArticleId)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * The next getInstance builds a new map; until then, the static helpers return early.
     */
    public static void clearData() {
        if (instances != null) {
            instances.clear();
            instances = null;
        }
    }
    /**
     * filterId is compared with the second and fourth comma-separated key fields, and each
     * matching manager's page runs stopVideos().
     */
    public static void stopAllVideo(String filterId) {
        if (instances == null || instances.size()<=0) {
            return;
        }
        Set<String > videoSet = instances.keySet();
        if (!TextUtils.isEmpty(filterId)) {
            for(String key: videoSet) {
                if (TextUtils.equals(key.split(",")[1], filterId) ||
                        (key.split(",").length >3 && TextUtils.equals(key.split(",")[3], filterId))) {
                    // The key comes from the map, so getInstance finds the existing manager and
                    // adds nothing during the loop.
                    YouTubePlayerViewManager youTubePlayerViewManager = YouTubePlayerViewManager.getInstance(key);
                    youTubePlayerViewManager.getWebView().evaluateJavascript("stopVideos();", null);
                }
            }

        } else {
            // A null or empty filterId stops every registered video.
            for(String key: videoSet) {
                YouTubePlayerViewManager youTubePlayerViewManager = YouTubePlayerViewManager.getInstance(key);
                youTubePlayerViewManager.getWebView().evaluateJavascript("stopVideos();", null);

            }
        }
    }
}

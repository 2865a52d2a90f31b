/*
 * Shows one web page full-screen. onCreate maps a "webviewTopic" extra either to one of three
 * fixed site pages or uses the extra itself as the URL, then loads it with JavaScript and DOM
 * storage on. A refresh spinner shows until the page commits or finishes. The lifecycle methods
 * keep Chartbeat view tracking in step with the page: onResume tracks a per-page view name,
 * onPause pauses the tracker, and onDestroy stops the view only when finishing. Back goes through
 * web history first.
 */
package com.ap.philly.Views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ActivityWebviewBinding;
import com.chartbeat.ChartBeatTracker;

public class WebViewActivity extends AbstractBaseActivity {
    private ActivityWebviewBinding binding;
    /**
     * Stays null when the extra is absent. The lifecycle methods compare it against the fixed page
     * addresses to choose a tracking name.
     */
    private String webURL;
    private FAEventManager faEventManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("webviewTopic")) {
            String webPage = extras.getString("webviewTopic", "");
            switch (webPage) {
                case "about_page":
                    webURL = "https://www.dailynews.example/about";
                    break;
                case "privacy_policy_page":
                    webURL = "https://www.dailynews.example/privacy-policy";
                    break;
                case "terms_of_use":
                    webURL = "https://www.dailynews.example/about/terms_and_conditions";
                    break;
                default:
                    // Any other topic is treated as a URL in its own right.
                    webURL = webPage;
                    break;
            }
        }
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);

        binding.swipefresh.setColorSchemeResources(R.color.sports_now_red);
        // Pull-to-refresh is turned off as a gesture, but the spinner is forced on so it serves
        // only as a loading indicator.
        binding.swipefresh.setEnabled(false);
        binding.swipefresh.setRefreshing(true);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        faEventManager = FAEventManager.getInstance();

        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Whichever of this and onPageFinished fires first hides the spinner; the other
                // call has no further effect.
                binding.swipefresh.setRefreshing(false);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                binding.swipefresh.setRefreshing(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the navigation, so a link that fails Utils.isValidURL
                // leaves the current page in place.
                if (!Utils.isValidURL(request.getUrl().toString())) {
                    //Invalid link clicked inside web page
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webview.setWebChromeClient(new ArticleChromeClient(this, null));
        binding.webview.loadUrl(webURL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matching is by exact address for the three fixed pages and by substring for replica
        // pages, so a raw URL equal to a fixed page is tracked the same way.
        if (TextUtils.equals(webURL, "https://www.dailynews.example/about")) {
            faEventManager.manualTrackScreen(this, "Setting: About");
            ChartBeatTracker.getInstance().trackView(this, "about");
        } else if (TextUtils.equals(webURL, "https://www.dailynews.example/privacy-policy")) {
            ChartBeatTracker.getInstance().trackView(this, "privacypolicy");
        } else if (TextUtils.equals(webURL, "https://www.dailynews.example/about/terms_and_conditions")) {
            ChartBeatTracker.getInstance().trackView(this, "termsofuse");
        } else if (webURL != null && webURL.contains("/replica/replica?mid=")) {
            ChartBeatTracker.getInstance().trackView(this, "replica");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only for the same set of pages onResume tracks, so the two stay paired.
        if (TextUtils.equals(webURL, "https://www.dailynews.example/about") ||
                TextUtils.equals(webURL, "https://www.dailynews.example/privacy-policy") ||
                TextUtils.equals(webURL, "https://www.dailynews.example/about/terms_and_conditions") ||
                (webURL != null && webURL.contains("/replica/replica?mid="))) {
            ChartBeatTracker.getInstance().pauseTracker();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the view only when the activity is really leaving, not when it is destroyed for
        // recreation, such as a configuration change.
        if (isFinishing()) {
            if (TextUtils.equals(webURL, "https://www.dailynews.example/about")) {
                ChartBeatTracker.getInstance().stopTrackingView("about");
            } else if (TextUtils.equals(webURL, "https://www.dailynews.example/privacy-policy")) {
                ChartBeatTracker.getInstance().stopTrackingView("privacypolicy");
            } else if (TextUtils.equals(webURL, "https://www.dailynews.example/about/terms_and_conditions")) {
                ChartBeatTracker.getInstance().stopTrackingView("termsofuse");
            } else if (webURL != null && webURL.contains("/replica/replica?mid=")) {
                ChartBeatTracker.getInstance().stopTrackingView("replica");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webview != null && binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            // When nothing sits beneath this activity in its task, MainActivity is started first
            // so that going back does not leave the app with no screen.
            if (isTaskRoot()) {
                Intent mainActivity = new Intent(WebViewActivity.this, MainActivity.class);
                startActivity(mainActivity);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each user interaction is reported so the tracker can count the page as engaged.
        ChartBeatTracker.getInstance().userInteracted();
    }
}

/*
 * Hosts a YouTube player WebView inside an inflated container and chooses its margins from the
 * screen width. The WebView comes from a YouTubePlayerViewManager instance looked up by a key
 * built from the video, article, section and analytics label. The prepared WebView is then moved
 * into this view's container.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ap.philly.Global.Utils;
import com.ap.philly.databinding.ViewCustomYoutubeLayoutBinding;
import com.ap.philly.model.YouTubePlayerViewManager;

public class CustomYoutubeView extends LinearLayout {

    ViewCustomYoutubeLayoutBinding binding;
    private WebView webView;

    public CustomYoutubeView(Activity context, String videoId, String articleId, String polisSectionName, boolean hasBleedImage, String polisAnalyticsLabel) {
        super(context);
        binding = ViewCustomYoutubeLayoutBinding.inflate(context.getLayoutInflater(), this, true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Screen width in dp: 1080 px at density 2.625 is about 411 dp, below 600, so the first
        // margin variant applies, as it does whenever there is a bleed image.
        float deviceWidth = displayMetrics.widthPixels / displayMetrics.density;

        if (hasBleedImage || deviceWidth < 600) {
            binding.getRoot().setLayoutParams(Utils.setLayoutMargin(context, false, true, true));
        } else
            binding.getRoot().setLayoutParams(Utils.setLayoutMargin(context, true, true, false));

        // comma-separated key: video id, article id, section name (or "article feed") and analytics label
        String polisCampaignId = videoId + "," + articleId + "," + (TextUtils.isEmpty(polisSectionName) ?
                "article feed" : polisSectionName) + "," + polisAnalyticsLabel;
        webView = YouTubePlayerViewManager.getInstance(polisCampaignId).prepareWebView(context, videoId);
        // A view can have only one parent and addView throws if it already has one, so a WebView
        // still attached elsewhere is detached first.
        if (webView.getParent() != null)
            ((ViewGroup) webView.getParent()).removeView(webView);
        binding.container.addView(webView);
    }

    public WebView getWebView() {
        return webView;
    }
}

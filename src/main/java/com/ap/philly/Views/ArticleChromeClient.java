package com.ap.philly.Views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Chrome client for the app's web pages: a video the page puts in full screen covers the whole
 * window until the page or the user leaves full screen. The optional view is hidden meanwhile.
 */
public class ArticleChromeClient extends WebChromeClient {

    private final Activity activity;
    private final View hiddenWhileFullScreen;
    private View customView;
    private CustomViewCallback customViewCallback;

    public ArticleChromeClient(Activity activity, View hiddenWhileFullScreen) {
        this.activity = activity;
        this.hiddenWhileFullScreen = hiddenWhileFullScreen;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (hiddenWhileFullScreen != null) hiddenWhileFullScreen.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        if (hiddenWhileFullScreen != null) hiddenWhileFullScreen.setVisibility(View.VISIBLE);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}

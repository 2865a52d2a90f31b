package com.ap.philly.Views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Chrome client for the embedded YouTube player: its full-screen button shows the video over the
 * whole window in landscape, and leaving full screen restores the screen as it was.
 */
public class YouTubeChromeClient extends WebChromeClient {

    private final Context context;
    private View customView;
    private CustomViewCallback customViewCallback;
    private int originalOrientation;

    public YouTubeChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (!(context instanceof Activity) || customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) context;
        customView = view;
        customViewCallback = callback;
        originalOrientation = activity.getRequestedOrientation();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) return;
        Activity activity = (Activity) context;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        activity.setRequestedOrientation(originalOrientation);
        if (customViewCallback != null) customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}

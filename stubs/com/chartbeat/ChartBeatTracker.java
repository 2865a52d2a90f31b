// Stand-in for com.chartbeat.ChartBeatTracker, the app's own wrapper around the Chartbeat analytics SDK, whose
// source is missing (the SDK itself is not served). Written from its 21 callers. No Chartbeat server is reached
// here: it only keeps which view is being tracked and sends nothing.
package com.chartbeat;

import android.content.Context;

public final class ChartBeatTracker {
    private static final ChartBeatTracker INSTANCE = new ChartBeatTracker();

    private Object currentView;

    private ChartBeatTracker() {
    }

    public static ChartBeatTracker getInstance() {
        return INSTANCE;
    }

    /** A screen name, or an article model (ArticleDetailPresenter) for a story page. */
    public synchronized void trackView(Context context, Object view) {
        currentView = view;
    }

    public synchronized void stopTrackingView(String viewId) {
        if (currentView != null && currentView.equals(viewId)) {
            currentView = null;
        }
    }

    public void pauseTracker() {
    }

    public void userInteracted() {
    }

    public void setPushReferrer(String pushReferrer) {
    }

    public void settingUserStatus(String userStatus) {
    }
}

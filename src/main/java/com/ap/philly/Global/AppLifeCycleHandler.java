/*
 * Tracks whether the app as a whole is in the foreground and reports each switch to a delegate.
 * The first activity resume after the app was hidden signals foreground. A trim-memory call at the
 * UI-hidden level signals background. On each resume it also stores the resumed activity's class
 * name in shared preferences, but only when it is one of the listed screens.
 */
package com.ap.philly.Global;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class AppLifeCycleHandler implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Receives app-level transitions; each method is called once per switch, not once per
     * activity.
     */
    public interface LifeCycleDelegate {
        void onAppBackgrounded();
        void onAppForegrounded();
    }

    /**
     * Starts false so the very first resume reports foreground; only onTrimMemory clears it.
     */
    private boolean mAppInForeground = false;
    private LifeCycleDelegate mLifeCycleDelegate;

    /**
     * The delegate is dereferenced on every transition, so it must be non-null.
     */
    AppLifeCycleHandler(LifeCycleDelegate lifeCycleDelegate) {
        mLifeCycleDelegate = lifeCycleDelegate;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Moving between activities resumes each one, but only the first resume after a background
        // switch notifies the delegate.
        if (!mAppInForeground) {
            mAppInForeground = true;
            mLifeCycleDelegate.onAppForegrounded();
        }
        String currentActivityName = activity.getComponentName().getClassName();
        Log.e("app_laststop", currentActivityName);

        // remember the last resumed activity, but only for the app's own known screens
        switch(currentActivityName) {
            case "com.ap.philly.Views.Topics.ManagingTopicsActivity":
            case "com.ap.philly.Views.MainActivity":
            case "com.ap.philly.Views.WebViewActivity":
            case "com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity":
            case "com.ap.philly.Views.SignUp.SignUpActivity":
            case "com.ap.philly.Views.Login.LoginActivity":
            case "com.ap.philly.Views.ArticleDetailActivity.ArticleCategoryActivity":
            case "com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity":
            case "com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity":
            case "com.ap.philly.Views.DebugModeActivity":
            case "com.ap.philly.Views.CategoryFeedActivity":
                break;
            // Any other activity, including screens from libraries, leaves the stored name
            // unchanged.
            default:
                return;
        }

        SharedPreferencesManager prefs = SharedPreferencesManager.getInstance();
        prefs.setLastStoppedActivityName(currentActivityName);
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
    @Override public void onConfigurationChanged(Configuration newConfig) {}
    @Override public void onLowMemory() {}

    @Override
    public void onTrimMemory(int level) {
        // UI_HIDDEN arrives when all of the app's UI has gone out of view, so it stands for the
        // whole app leaving the foreground; other trim levels are ignored.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            mAppInForeground = false;
            mLifeCycleDelegate.onAppBackgrounded();
        }
    }
}

/*
 * Runs a per-second countdown on the main looper, sized in minutes from a debug-mode preference,
 * and raises a flag when it ends; callers read and clear the flag through the package-private
 * accessors.
 */
package com.ap.philly.Global;

import android.content.Context;
import android.os.Handler;

public class CountDownHandler {
    private Handler mHandler;
    private int mCurrentCount;
    /**
     * Set once the countdown reaches zero; only setNeedResetContent clears it again.
     */
    private boolean isNeedResetContent =  false;
    boolean isNeedResetContent() {
        return isNeedResetContent;
    }

    void setNeedResetContent(boolean needResetContent) {
        isNeedResetContent = needResetContent;
    }

    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            if (mCurrentCount > 0) {
                mCurrentCount--;
            } else {
                setNeedResetContent(true);
            }
        }
    };

    public CountDownHandler(Context context) {
        mHandler = new Handler(context.getMainLooper());
        isNeedResetContent =  false;
    }

    public void start() {
        // Drops pending ticks from an earlier start so the old schedule does not keep counting
        // alongside the new one.
        cancel();
        // The preference holds minutes, so a value of 1 gives 60; parseInt throws on a non-numeric
        // value.
        mCurrentCount = Integer.parseInt(PrefsDebugModeManager.getInstance().getTimeResetDataPreference()) *60;
        // One immediate run plus one per second gives count+1 runs: for 60, runs 1 to 60 decrement
        // to zero and the run at 60s sets the flag.
        mHandler.post(mCountDown);
        for (int i = 1; i <= mCurrentCount; i++) {
            mHandler.postDelayed(mCountDown, i * 1000);
        }
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDown);
        }
    }
}

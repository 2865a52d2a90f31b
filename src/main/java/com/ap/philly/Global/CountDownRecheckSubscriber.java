/*
 * Counts down ten minutes in per-second ticks on the main looper, then asks the application to
 * handle the subscription check. A cancelled count is kept, so the next start resumes from the
 * remaining seconds. reset zeroes it, so the next start uses the full 600.
 */
package com.ap.philly.Global;

import android.content.Context;
import android.os.Handler;

public class CountDownRecheckSubscriber {
    private Handler mHandler;
    private int mCurrentCount = 0;
    private boolean isRunning = false;

    /**
     * Seconds left in the current or paused countdown; 0 after reset.
     */
    public int getCurrentCount() {
        return mCurrentCount;
    }

    private final Runnable mCountDown = () -> {
        // Decrements only while the result stays positive; the tick that would reach 0 resets and
        // fires the check instead.
        if (mCurrentCount-1 > 0) {
            mCurrentCount = mCurrentCount-1 ;
        }else{
            reset();
            PhillyApplication.getInstance().handleSubscription();
        }
    };

    public CountDownRecheckSubscriber(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    private boolean isRunning() {
        return isRunning;
    }

    private void setRunning(boolean running) {
        isRunning = running;
    }

    public void reset() {
        setRunning(false);
        mCurrentCount = 0;
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        cancel();
        // A non-zero count left by cancel is reused: cancelled at 250, the restart posts 251 runs
        // and the check fires after about 249 seconds.
        if (mCurrentCount == 0) {
            mCurrentCount = 600; // 10 minutes
        }
        mHandler.post(mCountDown);
        for (int i = 1; i <= mCurrentCount; i++) {
            mHandler.postDelayed(mCountDown, i * 1000);
        }
    }

    public void cancel() {
        // Cancel leaves mCurrentCount untouched, which is what lets start resume.
        setRunning(false);
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDown);
        }
    }
}

/*
 * Waits five minutes of per-second ticks on the main looper, then shows a custom toast offering to
 * restart the app because the device is offline; cancel stops it before the prompt appears.
 */
package com.ap.philly.Global;

import android.app.Activity;
import android.os.Handler;

import com.ap.philly.R;

public class CountDownNotifyRestartApp {
    private Handler mHandler;
    private int mCurrentCount;
    /**
     * The Activity supplies both the toast host and the colour and string resources.
     */
    private Activity context;

    private final Runnable mCountDown = new Runnable() {
        @Override
        public void run() {
            if (mCurrentCount > 0) {
                mCurrentCount--;
            } else {
                Utils.displayCustomToast(context, R.id.customDialog,
                        "offline_state_restart",
                        context.getResources().getColor(R.color.inqWhite),
                        context.getResources().getString(R.string.device_offline_restart_app),
                        "Restart", "Not now", false);
            }
        }
    };

    public CountDownNotifyRestartApp(Activity context) {
        mHandler = new Handler(context.getMainLooper());
        this.context = context;
    }

    public void start() {
        // Restarting discards every pending tick, so the five minutes count from the latest start.
        cancel();
        mCurrentCount =  300; //300s
        mHandler.post(mCountDown);
        for (int i = 1; i <= mCurrentCount; i++) {
            mHandler.postDelayed(mCountDown, i * 1000);
        }
    }

    public void cancel() {
        // removeCallbacks drops all queued posts of the same runnable, which stops the whole
        // series at once.
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountDown);
        }
    }
}

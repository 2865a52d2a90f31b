/*
 * Tracks connectivity changes and adds a left-edge swipe-back gesture for the screens that extend
 * it. onCreate builds a GestureDetector fed by SwipeDetector and a receiver for connectivity
 * broadcasts. The detector is always built on API 28 and below, but above that only for
 * FullScreenVideoActivity. dispatchTouchEvent feeds every touch to the detector: a scroll from the
 * left edge fades leftSwipeContainer in, a rightward fling from the edge calls onBackPressed, and
 * lifting the finger hides the container again. The receiver is registered in onResume and
 * unregistered in onPause, and it reports changes through the abstract onNetworkConnected and
 * onNetworkDisconnected.
 */
package com.ap.philly.Views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.R;

abstract public class BaseActivity extends AppCompatActivity {

    private NetworkChangeReceiver receiver;
    private IntentFilter filter;
    /**
     * Last known connection state; it starts false so the first broadcast that finds a connected
     * network triggers onNetworkConnected.
     */
    private boolean isConnected = false;

    private GestureDetector gestureDetector;
    private Activity activity;
    private float leftPercentage;
    private float maxAlpha;
    protected View leftSwipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate to take effect; SplashScreenActivity is skipped
        // so it keeps its own theme.
        if (!(this instanceof SplashScreenActivity)) {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);
        this.activity = this;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            gestureDetector = new GestureDetector(this, new SwipeDetector());
            // The edge zone and fade distance are fractions of the screen width: for a width of
            // 1000, a press within 20 px of the left edge starts a swipe and the container reaches
            // full opacity at 300 px.
            leftPercentage = 2 * PhillyApplication.SCREEN_WIDTH / 100;
            maxAlpha = 30 * PhillyApplication.SCREEN_WIDTH / 100;
        } else {
            // On newer versions only the full-screen video screen gets a detector, and
            // leftPercentage and maxAlpha stay 0.
            if (activity instanceof FullScreenVideoActivity) {
                gestureDetector = new GestureDetector(this, new SwipeDetector());
            }
        }

        filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the pair balanced, so broadcasts
        // arrive only while the activity is in the foreground.
        if (receiver != null) {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Lifting the finger always hides the swipe indicator, whether or not a swipe happened.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (leftSwipeContainer != null) {
                leftSwipeContainer.setAlpha(0);
            }
        }
        if (null != gestureDetector) {
            gestureDetector.onTouchEvent(motionEvent);
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // A press that starts in the left edge zone is not passed on to views, although
                // the detector has already seen it, so edge swipes don't also act on the content
                // underneath.
                if (motionEvent.getX() <= leftPercentage) {
                    return false;
                }
            }
            // While the indicator is visible mid-swipe, move events are kept from the view
            // hierarchy.
            if (leftSwipeContainer != null && leftSwipeContainer.getAlpha() > 0) {
                return false;
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != gestureDetector) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The boolean result is ignored; the call is made for the callbacks it fires.
            isNetworkAvailable();
        }

        private boolean isNetworkAvailable() {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] networkInfo = manager.getAllNetworkInfo();
                if (networkInfo != null) {
                    for (NetworkInfo netInfo : networkInfo) {
                        if (netInfo.getState() == NetworkInfo.State.CONNECTED) {
                            // The connected callback fires only on a change from disconnected, so
                            // repeated broadcasts while connected are ignored.
                            if (!isConnected) {
                                isConnected = true;
                                onNetworkConnected();
                            }
                            return true;
                        }
                    }
                }
            }
            // Reached when no network reports CONNECTED, or when the manager or its list is null;
            // this callback runs on every such broadcast, not only on a change.
            onNetworkDisconnected();
            isConnected = false;
            return false;
        }
    }

    protected abstract void onNetworkConnected();

    protected abstract void onNetworkDisconnected();

    public class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (e1.getX() <= leftPercentage) {
                if (leftSwipeContainer != null) {
                    // Opacity grows linearly with finger position: with maxAlpha 300, a finger at
                    // x=150 gives 0.5, and anything from 300 on gives 1.
                    float alpha = e2.getX() < maxAlpha ? (1 * e2.getX()) / maxAlpha : 1;
                    leftSwipeContainer.setAlpha(alpha);
                }
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // On the full-screen video screen a mostly vertical fling is always consumed, but it
            // goes back only if it travels downward more than 100 px with a vertical velocity
            // above 100.
            if (activity instanceof FullScreenVideoActivity) {
                float velocityYChange = e2.getY() - e1.getY();
                float velocityXChange = e2.getX() - e1.getX();
                if (Math.abs(velocityXChange) < Math.abs(velocityYChange)) {
                    if (Math.abs(velocityYChange) > 100 && Math.abs(velocityY) > 100) {
                        if (velocityYChange > 0) {
                            onBackPressed();
                        }
                    }
                    return true;
                }
            }

            if (e1.getX() <= leftPercentage) {
                // diffY holds the horizontal travel and diffX the vertical one. Going back needs
                // horizontal travel of at least 200 px that exceeds the vertical travel, moving
                // rightward; for example, a fling from x=10 to x=260 gives diffY = -250.
                float diffY = e1.getX() - e2.getX();
                float diffX = e1.getY() - e2.getY();
                if (Math.abs(diffY) > Math.abs(diffX) && Math.abs(diffY) >= 200) {
                    if (diffY < 0) {
                        onBackPressed();
                    }
                }
                // Any fling that starts in the edge zone is consumed, even when it does not go
                // back.
                return true;
            } else {
                return false;
            }
        }
    }
}

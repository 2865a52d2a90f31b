/*
 * A SwipeRefreshLayout that stops intercepting a touch move once it drifts sideways past half the
 * touch slop. Horizontally scrolling children then keep the gesture, while vertical pulls still
 * reach the refresh handling in the superclass.
 */
package com.ap.philly.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    /**
     * The device-scaled touch slop in pixels, read once in the constructor.
     */
    private int mTouchSlop;

    public CustomSwipeToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts. Every later move is measured against this x.
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                // Only horizontal distance is checked, against mTouchSlop / 2 using integer
                // division. For example, a slop of 15 gives a threshold of 7, so an 8 px sideways
                // drift returns false and leaves the event to the children.
                float xDiff = Math.abs(eventX - mPrevX);

                // let horizontal swipes pass through to the children
                if (xDiff > mTouchSlop / 2) {
                    return false;
                }
        }

        // Down events, other actions and moves within the threshold get the normal refresh-layout
        // interception.
        return super.onInterceptTouchEvent(event);
    }
}

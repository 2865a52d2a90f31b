/*
 * A ViewPager that reports drags with little sideways movement to an OnSwipeDownListener, while
 * its own paging logic still decides whether to intercept.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private int mTouchSlop;
    OnSwipeDownListener mListener;

    public void setOnSwipeOutListener(OnSwipeDownListener listener) {
        this.mListener = listener;
    }

    public interface OnSwipeDownListener {
        public void onSwipeDown();
    }

    private float mPrevX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the X where each gesture starts, for comparison on later move events.
                mPrevX = MotionEvent.obtain(event).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Any move with less horizontal drift than half the touch slop counts; with a slop
                // of 16 that is under 8 px. The listener fires on every such move event, not once
                // per gesture.
                if (xDiff < mTouchSlop / 2) {
                    mListener.onSwipeDown();
                }
                break;
        }
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e("Philly", e.getLocalizedMessage());
            return false;
        }
    }
}

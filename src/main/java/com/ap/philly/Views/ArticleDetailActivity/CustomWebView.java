/*
 * A WebView that keeps sideways drags for itself. Once the finger moves sideways more than a
 * quarter of the touch slop, it asks its parent, such as a pager, to stop intercepting.
 */
package com.ap.philly.Views.ArticleDetailActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    private float mPrevX;
    private int mTouchSlop;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPrevX = MotionEvent.obtain(event).getX();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (getParent() != null) {
                // Integer division sets the threshold: a slop of 16 gives 16 / 4 = 4 px of
                // horizontal movement.
                if (Math.abs(MotionEvent.obtain(event).getX() - mPrevX) > mTouchSlop / 4)
                    getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Always intercepts, so touches go to this view's own onTouchEvent rather than to any child
     * view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}

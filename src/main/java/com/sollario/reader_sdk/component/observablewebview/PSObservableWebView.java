/*
 * A WebView that forwards its scroll and over-scroll events to optional listeners. Each event
 * first runs the WebView's own handling, then passes the same values to the listener if one is
 * set. Each kind of event holds one listener, and setting a new one replaces the old.
 */
package com.sollario.reader_sdk.component.observablewebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PSObservableWebView extends WebView {

    public PSObservableWebView(Context context) {
        super(context);
    }

    public PSObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null until set, and setting it back to null turns forwarding off.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    private OnOverScrolledCallback mOnOverScrolledCallback;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Super runs first, so the WebView finishes its own handling before the listener is
        // called.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if(mOnOverScrolledCallback!=null)
            mOnOverScrolledCallback.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mOnScrollChangedCallback!=null)
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setOnOverScrolledCallback(final OnOverScrolledCallback onOverScrolledCallback) {
        this.mOnOverScrolledCallback = onOverScrolledCallback;
    }

    /**
     * Receives scroll change notifications from the web view.
     */
    public static interface OnScrollChangedCallback {
        /**
         * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
         * previous ones, as View.onScrollChanged reports them.
         */
        public void onScroll(int l, int t, int oldl, int oldt);
    }

    public static interface OnOverScrolledCallback {
        /**
         * clampedX and clampedY are true when the scroll on that axis was held at the content
         * bounds.
         */
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

}

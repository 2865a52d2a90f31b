/*
 * Provides a text-only navigation bar item. The base constructor inflates navigation_bar_text_item
 * into this view, and the overridden init then finds the TextView that getContentView returns.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSNavigationBarItemTextView extends PSNavigationBarItemView {

    private static final String TAG = PSNavigationBarItemTextView.class.getSimpleName();

    private TextView mTextView;

    public PSNavigationBarItemTextView(Context context) {
        super(context);
    }

    public PSNavigationBarItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mTextView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_text_item;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        try {
            // init runs from the base constructor, before this class's own fields are set up.
            // mTextView has no initialiser, so the value stored here survives. In edit mode
            // mRootView is null, so the text view stays null.
            if (mRootView != null)
                mTextView = (TextView) mRootView.findViewById(R.id.item_text);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }
}

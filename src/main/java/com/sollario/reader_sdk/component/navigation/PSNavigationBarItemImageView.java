/*
 * Provides an image-only navigation bar item. The base constructor inflates
 * navigation_bar_image_item into this view, and the overridden init then finds the ImageView that
 * getContentView returns.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSNavigationBarItemImageView extends PSNavigationBarItemView {

    private static final String TAG = PSNavigationBarItemImageView.class.getSimpleName();

    private ImageView mImageView;

    public PSNavigationBarItemImageView(Context context) {
        super(context);
    }

    public PSNavigationBarItemImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mImageView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_image_item;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        try {
            // init runs from the base constructor, before this class's own fields are set up.
            // mImageView has no initialiser, so the value stored here survives. In edit mode
            // mRootView is null, so the image view stays null.
            if (mRootView != null)
                mImageView = (ImageView) mRootView.findViewById(R.id.item_image);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }
}

/*
 * Provides a navigation bar item that holds a SearchView and can recolour its inner widgets. The
 * base constructor inflates navigation_bar_search_item, and init finds the SearchView. Later,
 * updateTintColour stores a colour config and walks the SearchView's child tree, recolouring the
 * text fields and icons it meets. The walk reads mConfig, so a config must be stored before the
 * walk starts.
 */
package com.sollario.reader_sdk.component.navigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSNavigationBarItemSearchView extends PSNavigationBarItemView {

    private static final String TAG = PSNavigationBarItemSearchView.class.getSimpleName();

    private SearchView mSearchView;
    private EditText mSearchQueryText;
    private PSConfigItemState mConfig;

    public PSNavigationBarItemSearchView(Context context) {
        super(context);
    }

    public PSNavigationBarItemSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PSNavigationBarItemSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getContentView() {
        return mSearchView;
    }

    @Override
    public int getLayout() {
        return R.layout.navigation_bar_search_item;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        try {
            // This runs inside the base constructor. mSearchView has no field initialiser, so the
            // value set here is kept after the subclass finishes initialising.
            if (mRootView != null)
                mSearchView = (SearchView) mRootView.findViewById(R.id.search_item);
        } catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    public void updateTintColour(PSConfigItemState config) {
        if (config != null) {
            try {
                // Stored before the walk because changeSearchViewTextColor reads it at every
                // level. A null config returns early and keeps the previous one.
                mConfig = config;
                if (mSearchView != null)
                    changeSearchViewTextColor(mSearchView);
            } catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
    }

    /**
     * Walks the tree depth-first. An EditText gets its text and hint colour, an ImageView gets its
     * drawable tinted with SRC_ATOP, and any other ViewGroup is descended into. A colour of 0
     * leaves that part unchanged.
     */
    protected void changeSearchViewTextColor(View view) {
        if (view != null) {
            try {
                if (view instanceof EditText) {
                    // Holds the last EditText met during the walk.
                    mSearchQueryText = (EditText) view;
                    if (mConfig.textColor != 0) {
                        mSearchQueryText.setTextColor(mConfig.textColor);
                        mSearchQueryText.setHintTextColor(mConfig.textColor);
                    }
                }else if(view instanceof ImageView)
                {
                    if (mConfig.tintColor != 0)
                        ((ImageView)view).getDrawable().setColorFilter(mConfig.tintColor, PorterDuff.Mode.SRC_ATOP);
                }
                else if (view instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) view;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        // Each child call has its own catch. If one child fails, such as an
                        // ImageView without a drawable, the error is reported and its siblings are
                        // still recoloured.
                        changeSearchViewTextColor(group.getChildAt(i));
                    }
                }
            } catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
    }
}

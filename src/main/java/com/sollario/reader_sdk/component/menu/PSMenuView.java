/*
 * A RelativeLayout that inflates the menu layout into itself when constructed and later receives a
 * PSMenuHelper and a loading callback through setup. The loaded flag is only stored here: setup
 * clears it, setLoaded sets it, and callers read it through isLoaded.
 */
package com.sollario.reader_sdk.component.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.navigation.NavigationItem;

import java.util.List;

public class PSMenuView extends RelativeLayout implements IMenuContentView {

    private static final String TAG = "PS_" + PSMenuView.class.getSimpleName();
    private PSConfigMenu mConfig;
    private boolean mLoaded;
    private LoadingCallback mLoadingCallback;
    private PSMenuHelper mMenuHelper;

    public PSMenuView(Context context) {
        super(context);
        init(context);
    }

    public PSMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PSMenuHelper getMenuHelper() {
        return mMenuHelper;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean loaded) {
        this.mLoaded = loaded;
    }

    /**
     * Must run before getMenuHelper returns a helper. The config is read from the helper once
     * here, so a later updateConfig on the helper does not change mConfig.
     */
    public void setup(PSMenuHelper menuHelper, LoadingCallback loadingCallback) {
        this.mLoaded = false;
        this.mMenuHelper = menuHelper;
        this.mConfig = menuHelper.getConfig();
        this.mLoadingCallback = loadingCallback;
    }

    @Override
    public List<NavigationItem> getItemsList() {
        return null;
    }

    @Override
    public void setItemsList(List<NavigationItem> items) {
    }

    /**
     * Inflation is skipped when isInEditMode is true, as in a layout editor preview. Failures are
     * reported rather than thrown, so the view is still created, possibly empty.
     */
    private void init(Context context) {
        try {
            // Inflate
            if (!isInEditMode()) {
                inflate(context, R.layout.menu_layout, this);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }
}

/*
 * Container activity for the reader that chooses its layout from the settings, opens the page
 * browser when OPEN_PAGEBROWSER arrives, and turns page browser visibility changes into
 * BLOCK_READER_TOUCH actions. The page browser is shown by delegating to mReaderFragment with the
 * pageBrowser_container id. Every override reports its exceptions and still reaches the
 * superclass, so base behaviour keeps working.
 */
package com.sollario.reader_sdk.activity.reader;

import android.util.Log;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.misc.ActionStateHolder;
import com.pdftron.pdf.utils.ActionUtils;

import java.util.HashMap;

public class PSReaderContainerActivity extends ReaderContainerActivity {

    private final static String TAG = PSReaderContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        try {
            // Same rule as the popup container: null settings or navbarOverlayMode choose the
            // overlay layout, and an exception falls back to the standard one.
            if (getConfigSettings() == null || getConfigSettings().navbarOverlayMode) {
                return R.layout.psreader_container_activity_overlay;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return R.layout.psreader_container_activity;
    }

    @Override
    protected void onDestroy() {
        try {
            // Clears the callback held by the ActionUtils singleton before the activity is torn
            // down, so it no longer refers to this activity after destruction.
            ActionUtils.getInstance().setActionInterceptCallback(null);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        super.onDestroy();
    }

    @Override
    public boolean handleAction(Action action) {
        try {
            Log.d(TAG, "Action: " + action.getName());
            // Only OPEN_PAGEBROWSER is consumed here, returning true without calling super. Every
            // other action, and any action whose handling threw, goes to super.handleAction.
            switch (action.getName()) {
                case OPEN_PAGEBROWSER: {
                    showPageBrowser();
                    return true;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return super.handleAction(action);
    }

    @Override
    protected ActionStateHolder handlePageBrowserVisibilityChange(Action action, HashMap<Action.ActionParam, Object> params) {
        if (params != null) {
            try {
                Object visibility = params.get(Action.ActionParam.VISIBILITY);
                if (visibility instanceof Integer) {
                    int visible = (int) visibility;
                    Action blockTouchAction = new Action(Action.ActionName.BLOCK_READER_TOUCH, TAG);
                    if (visible == View.VISIBLE) {
                        blockTouchAction.addParam(Action.ActionParam.FLAG, true);
                    } else {
                        blockTouchAction.addParam(Action.ActionParam.FLAG, false);
                    }
                    mReaderManager.getActionManager().notify(blockTouchAction);
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
        return super.handlePageBrowserVisibilityChange(action, params);
    }

    public void showPageBrowser() {
        try {
            // If no reader fragment is attached the request is silently ignored.
            if (mReaderFragment != null) {
                mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

}

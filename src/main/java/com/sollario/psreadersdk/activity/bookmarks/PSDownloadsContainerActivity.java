/*
 * Downloads version of the bookmarks container. It reuses the inherited action mode, observer and
 * removal flow, and swaps in the downloads layout, adapter and configuration sections. Its list is
 * built from two new empty objects instead of the intent's edition, and the tabs stay visible.
 * handleAction deals with OPEN_SAVED_PAGE itself and passes every other action on to the
 * superclass.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import android.util.Log;

import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.bookmarks.PSDownloadsAdapter;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSDownloadsContainerActivity extends PSBookmarksContainerActivity {
    /**
     * Separate tag, so logs and reported exceptions from this class name it, not the parent.
     */
    private static final String TAG = "PS_" + PSDownloadsContainerActivity.class.getSimpleName();

    /**
     * Called to populate the content originally requested for display
     */
    @Override
    public void loadContent() {
        try {
            // Unlike the parent, this does not use mEdition. A freshly created empty edition and
            // an empty page give the adapter two items.
            List<IContent> items = new ArrayList<>(2);
            ReaderEdition dummyEdition = new ReaderEdition();
            ReaderPage dummyPage = new ReaderPage();
            items.add(dummyEdition);
            items.add(dummyPage);
            updateItems(items);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public int getLayout() {
        // The downloads screen uses its own layout resource.
        return R.layout.ps_downloads_container_activity;
    }

    @Override
    public PSContentAdapter getAdapter() {
        // No page type is passed to this adapter, unlike the parent's bookmarks adapter.
        return new PSDownloadsAdapter(getSupportFragmentManager(), null);
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        // The header, footer and settings below all come from the downloads section of the
        // configuration.
        return getConfig().getDownloads().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        return getConfig().getDownloads().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        return getConfig().getDownloads().getSettings();
    }

    @Override
    protected void modifyTabLayout() {
        try {
            // The tab layout stays visible and only swiping is turned off, so pages can be changed
            // only through the tabs.
            if (mViewPager != null) {
                mViewPager.enablePageSwipe(false);
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public boolean handleAction(Action action) {
        try {
            if (action != null) {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();

                // Only OPEN_SAVED_PAGE is handled here. A null action, any other name or a caught
                // exception falls through to super.handleAction.
                switch (name) {
                    case OPEN_SAVED_PAGE:
                        if (params != null) {
                            Object pageId = params.get(Action.ActionParam.PAGE_ID);
                            Object pageType = params.get(Action.ActionParam.PAGE_TYPE);
                            Object pageNum = params.get(Action.ActionParam.PAGE_NUM);
                            Object editionId = params.get(Action.ActionParam.EDITION_GUID);

                            // Follows the same rule as opening a bookmark: edition GUID and page
                            // type must be Strings. PAGE_ID becomes pageId and PAGE_NUM becomes
                            // pageNum.
                            if (editionId instanceof String && pageType instanceof String) {
                                ContentOptions options = new ContentOptions();
                                options.pageNum = (Integer) pageNum;
                                options.pageId = (String) pageId;
                                mReaderManager.loadReader(this, (String) editionId, options, new ReaderLoadListener() {
                                    @Override
                                    public void loaded() {
                                        try {
                                            // Hides the progress bar once the reader has loaded;
                                            // an exception from this step is reported, not thrown.
                                            hideProgressBar();
                                        } catch (Exception e) {
                                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            exception.setInternalException(e);
                                            ReaderManager.reportError(exception);
                                        }
                                    }

                                    @Override
                                    public void failed(ContentException e) {
                                        try {
                                            // On failure, the progress bar is hidden and the error
                                            // goes to onContentException.
                                            hideProgressBar();
                                            onContentException(e);
                                        }
                                        catch (Exception ex) {
                                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            exception.setInternalException(ex);
                                            ReaderManager.reportError(exception);
                                        }
                                    }
                                });
                            }
                        }

                        Log.d(TAG, "Action: " + name);
                        // Returns true once this case is reached, even when parameters are missing
                        // and nothing is loaded.
                        return true;
                }
            }
        }
        catch (Exception e) {
            // After an exception is reported, the same action is still passed to the superclass
            // below.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return super.handleAction(action);
    }

    @Override
    protected void removeAllSaved() {
        // Delegates to the superclass with no change.
        super.removeAllSaved();
    }

    @Override
    protected void removeSelected() {
        // Delegates to the superclass with no change; the selected tab index is still sent with
        // the action.
        super.removeSelected();
    }
}

/*
 * Abstract activity that shows saved bookmarks inside the tabbed fragment host and acts on actions
 * broadcast by the reader manager's action manager. setupArguments reads the page type and edition
 * from the launching intent, and setupComponents registers the activity as an observer. onResume
 * enables that observer, onPause disables it and onDestroy removes it. loadContent passes the
 * edition to updateItems, which then reports success to the load callback. A long press on a
 * bookmark toggles a toolbar action mode whose menu sends removal actions tagged with the selected
 * tab. Opening a bookmark or a popup goes through loadReader.
 */
package com.sollario.psreadersdk.activity.bookmarks;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.bookmarks.PSBookmarksAdapter;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.TabbedFragmentsActivity;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.reader.IReader;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  BookmarksContainerActivity is a class used to display bookmarked content
 */
public abstract class BookmarksContainerActivity extends TabbedFragmentsActivity implements IActionListener {
    /**
     * Used as the log tag and as the source passed to every ContentException this class reports.
     */
    private static final String TAG = "PS_" + BookmarksContainerActivity.class.getSimpleName();

    /**
     * Read from the "arg_page_type" extra, falling back to "normal" when the extra is missing or
     * empty, and handed to the bookmarks adapter.
     */
    protected String mPageType;
    /**
     * Taken from the intent by the courier manager and left null if the intent holds no
     * ReaderEdition; removeAllSaved uses null to choose the all-bookmarks action over the
     * per-edition one.
     */
    protected ReaderEdition mEdition;

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; toggleEditMode checks it
     * to decide whether to start edit mode or finish it.
     */
    protected ActionMode mActionMode;

    @Override
    protected void onResume() {
        super.onResume();

        // Turns on the observer registered in setupComponents, so actions reach this activity only
        // while it is resumed.
        mReaderManager.getActionManager().enableObserver(this);
    }

    @Override
    protected void onPause() {
        // Switched off before super.onPause so no action is handled while the activity is pausing.
        mReaderManager.getActionManager().disableObserver(this);

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the registration entirely, so the action manager keeps no reference to a destroyed
        // activity.
        mReaderManager.getActionManager().removeObserver(this);

        super.onDestroy();
    }

    /**
     * Retrieves an instance of the adapter that will be used to display content
     * @return Content Array Adapter
     */
    @Override
    public PSContentAdapter getAdapter() {
        // Builds a new adapter on each call and passes mPageType to it.
        return new PSBookmarksAdapter(getSupportFragmentManager(), null, mPageType);
    }

    /**
     * Called to handle actions from the ActionManager
     * @param action The action that has been notified
     */
    @Override
    public boolean handleAction(Action action) {
        // Reports whether the action was consumed. It stays false for a null action, for a name no
        // case matches, and when an exception is thrown before a case sets it.
        boolean fired = false;
        try {
            if (action != null) {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();

                // Every matched case sets fired to true, even when its parameters are missing or
                // of the wrong type and nothing is opened.
                switch (name) {
                    case CLOSE_VIEW:
                        onBackPressed();
                        Log.d(TAG, "Action: " + name);
                        fired = true;
                        break;
                    case LONG_PRESS_BOOKMARK:
                        // A long press starts edit mode, or ends it if it is already active.
                        toggleEditMode();
                        Log.d(TAG, "Action: " + name);
                        fired = true;
                        break;
                    case OPEN_BOOKMARK:
                        if (params != null) {
                            Object bookmark = params.get(Action.ActionParam.BOOKMARK);
                            Object page_type = params.get(Action.ActionParam.PAGE_TYPE);
                            Object page_num = params.get(Action.ActionParam.PAGE_NUM);
                            Object edition_guid = params.get(Action.ActionParam.EDITION_GUID);

                            // The reader loads only when both the edition GUID and the page type
                            // are Strings; the page type is checked but not copied into the
                            // options. The BOOKMARK param becomes pageId and PAGE_NUM becomes
                            // pageNum.
                            if (edition_guid instanceof String && page_type instanceof String) {
                                ContentOptions options = new ContentOptions();
                                options.pageNum = (Integer) page_num;
                                options.pageId = (String) bookmark;
                                mReaderManager.loadReader(this, (String) edition_guid, options, new ReaderLoadListener() {
                                    @Override
                                    public void loaded() {
                                        try {
                                            // The progress bar is hidden on success and on
                                            // failure; a failure is also routed to
                                            // onContentException.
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
                        fired = true;
                        break;
                    case OPEN_POPUP:
                        // A popup is opened by looking its id up in the database and then loading
                        // the reader for the edition stored on that page.
                        if (params.containsKey(Action.ActionParam.POPUP_ID)) {
                            Object popupIdO = params.get(Action.ActionParam.POPUP_ID);
                            if (popupIdO instanceof String) {
                                // This lookup is asynchronous. deliverContent acts only when the
                                // result is a PopupPage, and any other result is ignored.
                                mReaderManager.getContentManager().getPageFromDb((String) popupIdO, new IContentManager.IContentListener<BaseReaderPage>() {
                                    @Override
                                    public void deliverContent(BaseReaderPage content) {
                                        try {
                                            if (content instanceof PopupPage) {
                                                PopupPage popupPage = (PopupPage) content;
                                                String editionGuid = popupPage.getEditionGuid();

                                                // Page number and type come from the stored popup.
                                                // The activity class comes from the class manager's
                                                // popup class, and the layout and fragment class
                                                // come from the overridable hooks below.
                                                // wasLoadedFromReader is set to true.
                                                ContentOptions options = new ContentOptions();
                                                options.pageId = (String) popupIdO;
                                                options.pageNum = popupPage.getPageNum();
                                                options.pageType = popupPage.getPageType();
                                                options.activityClass = mReaderManager.getClassManager().getPopupClass();
                                                options.layoutId = getTargetLayoutId();
                                                options.fragmentClass = getTargetFragmentClass();
                                                options.wasLoadedFromReader = true;

                                                // No listener is passed here, unlike the
                                                // OPEN_BOOKMARK path, so nothing in this method
                                                // hides the progress bar after this load.
                                                mReaderManager.loadReader(BookmarksContainerActivity.this, editionGuid, options, null);
                                            }
                                        } catch (Exception e) {
                                            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            exception.setInternalException(e);
                                            ReaderManager.reportError(exception);
                                        }
                                    }

                                    @Override
                                    public void failed(ContentException exception) {
                                        // A failed lookup is only logged, and the action still
                                        // counts as fired.
                                        Log.w(TAG, "failed: " + exception);
                                    }
                                });
                            }
                        }
                        Log.d(TAG, "Action: " + name);
                        fired = true;

                        break;
                    case NOT_SUPPORTED:
                        // Hands the action back to the action manager, with this activity as the
                        // context.
                        mReaderManager.getActionManager().handleNotSupported(this, action);
                        fired = true;
                        break;

                }
            }
        }
        catch (Exception e) {
            // Any exception thrown while handling is wrapped with reason EXCEPTION and reported,
            // and the method then returns whatever value fired held at that point.
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }

        return fired;
    }

    /**
     * Used when opening a popup
     * @return target class for Fragment
     */
    protected Class<? extends IReader<? extends PageCollection>> getTargetFragmentClass() {
        // Host fragment class for popups, taken from the class manager; subclasses can override it
        // to place popups in another fragment.
        return mReaderManager.getClassManager().getPopupsClass();
    }

    /**
     * Used when opening a popup
     * @return target view id
     */
    protected int getTargetLayoutId() {
        // Id of the view into which the popup fragment is placed; it can be overridden together
        // with the fragment class.
        return R.id.reader_fragment_target;
    }

    /**
     * Called to populate the content originally requested for display
     */
    @Override
    public void loadContent() {
        try {
            // The list holds the edition followed by a null entry, so updateItems always receives
            // two items; both are null when no edition was supplied.
            List<IContent> items = new ArrayList<>(1);
            items.add(mEdition);
            IContent dummyItem = null;
            items.add(dummyItem);
            updateItems(items);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void onFirstLoad() {
        try {
            // Selects the first tab and also calls onTabSelected directly, so a subclass override
            // runs on first load. The call is skipped if the tab layout or its first tab is
            // absent.
            if (mTabLayout != null) {
                TabLayout.Tab tab = mTabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                    onTabSelected(tab);
                }
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }


    @Override
    public void setupArguments() {
        super.setupArguments();

        try {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing or empty extra falls back to "normal", so mPageType is non-null
                // whenever the intent exists.
                String pageType = intent.getStringExtra("arg_page_type");
                if (!TextUtils.isEmpty(pageType)) {
                    mPageType = pageType;
                } else {
                    mPageType = "normal";
                }

                // Any non-ReaderEdition result is ignored, which leaves mEdition unchanged.
                Object edition = mReaderManager.getCourierManager().obtainObjectFromIntent(intent);
                if (edition instanceof ReaderEdition) {
                    mEdition = (ReaderEdition) edition;
                }
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();

        try {
            // This registration pairs with enableObserver and disableObserver in onResume and
            // onPause, and with removeObserver in onDestroy.
            mReaderManager.getActionManager().addObserver(this);
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();

        try {
            // A hook that subclasses override to keep or hide the tabs.
            modifyTabLayout();
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void modifyTabLayout() {
        try {
            if (mTabLayout != null && mViewPager != null) {
                // Hides the tabs and disables swiping, so the pager stays on the page that
                // onFirstLoad selects.
                mTabLayout.setVisibility(View.GONE);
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
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void updateItems(List<IContent> pages) {
        // The superclass update runs first, and only then does the callback receive loaded(true).
        super.updateItems(pages);

        try {
            if (mContentLoadCallback != null) {
                mContentLoadCallback.loaded(true);
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void onContentLoaded() {

    }

    @Override
    public void onContentUpdated() {

    }

    protected void cancelActionMode() {
        try {
            // Broadcasts CANCEL_ACTION_MODE so that observers leave selection mode;
            // onDestroyActionMode calls this.
            Action a = new Action();
            a.setName(Action.ActionName.CANCEL_ACTION_MODE);
            mReaderManager.getActionManager().notify(a);
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void promptRemoveAllSaved() {
        try {
            // Only the Yes button runs removeAllSaved, and both buttons dismiss the dialog.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.delete_all_title)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        removeAllSaved();
                        dialog.cancel();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel()).show();
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void removeAllSaved() {
        try {
            Action a = new Action();
            // With no edition, the action removes all bookmarks; with an edition, it removes only
            // that edition's bookmarks.
            if (mEdition == null) {
                a.setName(Action.ActionName.REMOVE_ALL_BOOKMARKS);
            } else {
                a.setName(Action.ActionName.REMOVE_ALL_BOOKMARKS_FOR_EDITION);
            }
            // TAB_NUM carries the selected tab index, so observers can tell which page the removal
            // targets.
            int tabNum = mTabLayout.getSelectedTabPosition();
            a.addParam(Action.ActionParam.TAB_NUM, tabNum);
            mReaderManager.getActionManager().notify(a);
            // Ending the action mode triggers onDestroyActionMode, which clears mActionMode and
            // broadcasts CANCEL_ACTION_MODE after the removal action.
            mActionMode.finish();
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void removeSelected() {
        try {
            Action action = new Action();
            // Asks observers to act on their current selection for the selected tab; unlike
            // removeAllSaved, this leaves the action mode open.
            action.setName(Action.ActionName.ACT_ON_SELECTION);
            int tabNum = mTabLayout.getSelectedTabPosition();
            action.addParam(Action.ActionParam.TAB_NUM, tabNum);
            mReaderManager.getActionManager().notify(action);
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void toggleEditMode() {
        try {
            // A null mActionMode means edit mode is off, so this call starts it; otherwise the
            // call finishes it.
            if (mActionMode == null) {
                mToolbar.startActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        // The mode is stored from this callback, not from the return value of
                        // startActionMode.
                        mActionMode = mode;

                        mode.getMenuInflater().inflate(getBookmarkActionModeLayout(), menu);

                        applyColoursToActionMode(menu);

                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Cleared before the cancel broadcast, so the next long press starts a
                        // fresh action mode.
                        mActionMode = null;
                        cancelActionMode();
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // Returning false tells the framework this callback made no menu changes
                        // on prepare.
                        return false;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        // "delete" removes the selection and "deleteAll" asks for confirmation
                        // first; any other item is left unhandled by returning false.
                        if (item.getItemId() == R.id.delete) {
                            removeSelected();
                            return true;
                        } else if (item.getItemId() == R.id.deleteAll) {
                            promptRemoveAllSaved();
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                mActionMode.finish();
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected void applyColoursToActionMode(Menu menu) {
        try {
            int size = menu.size();
            if (size > 0) {
                // Icons are tinted black, or white in dark mode. SRC_ATOP recolours only the
                // opaque pixels of each icon.
                int filterColor = android.graphics.Color.BLACK;
                if (DeviceUtils.isInDarkMode(this)) {
                    filterColor = android.graphics.Color.WHITE;
                }
                PorterDuffColorFilter filter = new PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_ATOP);

                MenuItem item;
                for (int i = 0; i < size; i++) {
                    item = menu.getItem(i);
                    if (item.getIcon() != null) {
                        // mutate() gives this item its own drawable state, so the tint does not
                        // spread to other users of the same icon.
                        item.getIcon().mutate().setColorFilter(filter);
                    }
                }
            }
        }
        catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    protected int getBookmarkActionModeLayout() {
        // A subclass can override this to supply a different action mode menu.
        return R.menu.actionmode_bookmarks;
    }
}

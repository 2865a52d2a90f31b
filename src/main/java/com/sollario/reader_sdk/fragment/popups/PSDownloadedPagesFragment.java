/*
 * Lists downloaded pages as IContent items and lets the user delete them, singly or all at once.
 * newInstance stores the content as a Parcelable argument, and onCreate sets tabVariable to 1 so
 * this fragment reacts only to remove-all actions aimed at that tab. loadContent asks the content
 * manager for downloaded pages from the database; its listener converts them, hands them to
 * setContents and refreshes with updateItems. Both deletion paths call the bookmark manager's
 * removeBookmarks, then replace the shown list and cancel selections. Failures are wrapped in a
 * ContentException and passed to ReaderManager.reportError instead of being thrown.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.bookmarks.PSDownloadsListAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSDownloadedPagesFragment extends PSDownloadedFragment<IContent,BookmarkVH> {

    /**
     * Serves as the log tag and as the source given to every ContentException raised here.
     */
    private static final String TAG = "PS_" + PSDownloadedPagesFragment.class.getSimpleName();

    /**
     * creates an instance of a Fragment listing the downloaded pages
     * @param editionContent the content passed to the fragment as an argument
     * @return the new fragment
     */
    public static PSDownloadedFragment newInstance(IContent editionContent) {
        Bundle args = new Bundle();
        // The cast requires editionContent to also implement Parcelable; any other IContent throws
        // ClassCastException before the fragment is built.
        args.putParcelable("arg_content", (Parcelable) editionContent);

        PSDownloadedFragment<IContent,BookmarkVH> f = new PSDownloadedPagesFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    protected BaseRecyclerViewAdapter<IContent, BookmarkVH> getAdapter() {
        // Each call builds a new adapter wired to the click and long-click listeners held by the
        // base fragment.
        return new PSDownloadsListAdapter(mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
        try {
            // The instanceof test also covers a null view; only a TextView gets the
            // no-saved-content text, and any other view keeps its own content.
            if(mNoneAvailable instanceof TextView) {
                String text = getString(R.string.no_saved_content);
                ((TextView) mNoneAvailable).setText(text);
            }
        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tabVariable identifies this list in remove-all actions; handleAction clears items only
        // when the action's TAB_NUM equals this value, 1.
        tabVariable = 1;
    }

    @Override
    public boolean decrypt() {
        // Always reports true to the base class.
        return true;
    }

    @Override
    public void loadContent() {

        try {

            // deliverContent converts and shows the pages, and reports any exception; failed only
            // logs, so the list keeps whatever it already showed.
            IContentManager.IContentListListener listener = new IContentManager.IContentListListener<List<? extends BaseReaderPage>>() {

                @Override
                public void deliverContent(List<? extends BaseReaderPage> obj) {
                    try {
                        // convertPageToIContent turns the page objects into IContent items, which
                        // setContents and the adapter work with.
                        setContents(convertPageToIContent(obj));
                        updateItems();
                    } catch (Exception e) {
                        ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ex.setInternalException(e);
                        ReaderManager.reportError(ex);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    Log.e(TAG, "failed: ", e);
                }
            };

            ContentOptions options = new ContentOptions();
            // Setting downloaded to true limits the database query to pages marked as downloaded.
            options.downloaded = true;

            mReaderManager.getContentManager().getPageListFromDb("", options, listener);

        }catch (Exception e) {
            ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ex.setInternalException(e);
            ReaderManager.reportError(ex);
        }
    }

    @Override
    public boolean handleAction(Action action) {
        if(action != null) {
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();

                switch (name) {

                    case REMOVE_ALL_BOOKMARKS_FOR_EDITION:
                    case REMOVE_ALL_BOOKMARKS:

                        // TAB_NUM must be an Integer equal to tabVariable; a missing value or
                        // another type skips the removal. A null params map throws here, and the
                        // exception is reported before the action reaches super.
                        Object tabVar = (params.get(Action.ActionParam.TAB_NUM));
                        if(tabVar instanceof Integer && ((Integer) tabVar) == tabVariable) {
                            // removeBookmarks reads mAdapter.getItems() before the list is
                            // emptied and refreshed, so that call receives every listed item.
                            mReaderManager.getBookmarkManager().removeBookmarks(mAdapter.getItems(),null,false, null);
                            setContents(new ArrayList<IContent>());
                            updateItems();
                            if(mAdapter != null) {
                                mAdapter.cancelSelections();
                            }
                        }
                        // Both remove-all actions return true even when the tab did not match, so
                        // super.handleAction never receives them.
                        Log.d(TAG, "Action: " + name);
                        return true;

                }

            }catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
        // Null actions, any other action name, and actions that threw above are passed to the base
        // class.
        return super.handleAction(action);
    }

    @Override
    public void actOnSelection(List<IContent> selectionList) {
        super.actOnSelection(selectionList);
        if(selectionList != null) {
            try {
                // Each selected item is removed from the adapter's list, and that same list object
                // is passed to setContents.
                List<IContent> list = mAdapter.getList();
                mReaderManager.getBookmarkManager().removeBookmarks(selectionList, null, false, null);

                for(IContent b : selectionList) {
                    // List.remove drops only the first element equal to b, so each selected item
                    // removes one matching entry.
                    list.remove(b);
                }
                setContents(list);

                updateItems();
                if(mAdapter != null) {
                    mAdapter.cancelSelections();
                }
            }catch (Exception e) {
                ContentException ex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ex.setInternalException(e);
                ReaderManager.reportError(ex);
            }
        }
    }
}

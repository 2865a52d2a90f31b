/*
 * Lists downloaded editions in a tab. The rows come from the edition manager's download map, and
 * tap and long-press handling is inherited from PSDownloadedFragment. loadContent takes the map's
 * keys as edition GUIDs, asks the content manager for those editions from its database, and shows
 * whatever the listener delivers. Remove-all actions aimed at this tab, and edit-mode selections,
 * delete editions one at a time through removeMultipleEditions. That method updates the list
 * before it asks the edition manager to remove each download.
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
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PSDownloadedEditionsFragment extends PSDownloadedFragment<IContent, BookmarkVH> {
    private static final String TAG = "PS_" + "PSDownloadedEditionsFragment";

    /**
     * The content must implement Parcelable, or the cast throws, and this method does not catch
     * it. Null is stored as a null parcelable.
     */
    public static PSDownloadedFragment newInstance(IContent content) {
        Bundle args = new Bundle();
        args.putParcelable("arg_content", (Parcelable) content);
        PSDownloadedFragment fragment = new PSDownloadedEditionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseRecyclerViewAdapter<IContent, BookmarkVH> getAdapter() {
        return new PSDownloadsListAdapter(mItemClickListener, mItemLongClickListener);
    }

    @Override
    public void setupViews(View rootView) {
        super.setupViews(rootView);
        try {
            // The empty-state view from the base class is relabelled only when it is a TextView. A
            // null view fails the check and is left alone.
            if(mNoneAvailable instanceof TextView) {
                String emptyViewText = getString(R.string.no_saved_content_for_edition);
                ((TextView)mNoneAvailable).setText(emptyViewText);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void loadContent() {
        try {
            if (usable()) {
                IContentManager contentManager = mReaderManager.getContentManager();

                // deliverContent replaces the list and refreshes the rows. On failure the error is
                // only logged, and the current list stays.
                IContentManager.IContentListListener <List<IContent>> listener = new IContentManager.IContentListListener<List<IContent>>() {
                    @Override
                    public void deliverContent(List<IContent> editions) {
                        try {
                            setContents(editions);
                            updateItems();
                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }

                    @Override
                    public void failed(ContentException contentException) {
                        Log.e(TAG, "failed: ", contentException);
                    }
                };

                // The map's keys are edition GUIDs. For example, a map with three entries gives a
                // list of three GUIDs, in the map's iteration order. A null map means no query is
                // made and the list is left as it was.
                ConcurrentHashMap<String, DownloadEntry> downloadEntryList = mReaderManager.getEditionManager().getDownloads();
                if (downloadEntryList != null) {
                    List<String> editionGuids = new ArrayList<>(downloadEntryList.size());
                    editionGuids.addAll(downloadEntryList.keySet());
                    contentManager.getEditionListFromDb(editionGuids, true, listener);
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public boolean handleAction(Action action) {
        try {
            if (action != null) {
                Action.ActionName actionName = action.getName();
                HashMap<Action.ActionParam, Object> params = action.getParams();
                switch (actionName) {
                    case REMOVE_ALL_BOOKMARKS_FOR_EDITION:
                    case REMOVE_ALL_BOOKMARKS:
                        // Several tabs can receive the same removal action, so TAB_NUM decides
                        // which one acts on it.
                        Object object = params.get(Action.ActionParam.TAB_NUM);

                        //Should this event be consumed by this tab?
                        if (object instanceof Integer && ((int) object) == tabVariable) {
                            // Removes every edition this tab currently shows.
                            removeMultipleEditions(mAdapter.getItems());
                            Log.d(TAG, "Action: " + actionName);
                            return true;
                        }
                    // A removal action for another tab, or one with no Integer TAB_NUM, falls
                    // through to here and is then handled by the superclass. For example, TAB_NUM
                    // 1 arriving at a tab whose tabVariable is 0 goes to the superclass.
                    default:
                        break;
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
    public void actOnSelection(List<IContent> selections) {
        super.actOnSelection(selections);
        try {
            if (selections != null) {
                // The selection is cleared inside removeMultipleEditions, not here.
                removeMultipleEditions(selections);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Each item is removed from the adapter's list, which is set back and redrawn, before the
     * edition manager deletes that download by id. The list therefore redraws once per item, and
     * any selection is cancelled after the loop.
     */
    protected void removeMultipleEditions(List<IContent> selections) {
        try {
            for (IContent content : selections) {
                List<IContent> list = mAdapter.getList();
                list.remove(content);
                setContents(list);
                updateItems();
                mReaderManager.getEditionManager().remove(content.getId(), null);
            }
            if (mAdapter != null) {
                mAdapter.cancelSelections();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public boolean decrypt() {
        return true;
    }
}

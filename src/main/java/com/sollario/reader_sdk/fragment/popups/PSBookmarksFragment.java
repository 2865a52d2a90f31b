/*
 * Shows the bookmarked pages as a recycler list and turns taps on them into reader actions.
 * newInstance stores the content id and, for an edition, the edition object itself through the
 * courier manager. setupArguments reads that edition back into mEdition, which then scopes every
 * bookmark removal. loadContent creates a BookmarksViewModel against the hosting activity and
 * observes its LiveData, and each emission replaces the list contents and refreshes the rows. A
 * long press switches the fragment into editing mode, after which taps select rows instead of
 * opening them; selected rows, or all rows, are then deleted through the bookmark manager.
 * Failures are wrapped in a ContentException and reported rather than thrown.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.adapter.bookmarks.PSBookmarksListAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.viewmodel.BookmarksViewModel;
import com.sollario.reader_sdk.component.object.viewmodel.BookmarksViewModelFactory;
import com.sollario.reader_sdk.component.viewholders.BookmarkVH;
import com.sollario.reader_sdk.fragment.content.RecycledContentFragment;

import java.util.ArrayList;
import java.util.List;

public class PSBookmarksFragment extends RecycledContentFragment<IContent, BookmarkVH> {
    private static final String TAG = "PS_" + "PSBookmarksFragment";
    protected View.OnLongClickListener mItemLongClickListener;
    /**
     * Edition read from the arguments. It stays null when none was passed or the courier manager
     * is absent, and it is handed as is to removeBookmarks.
     */
    protected ReaderEdition mEdition;
    /**
     * Created in loadContent; its LiveData drives the list contents.
     */
    private BookmarksViewModel mBookmarksVM;

    /**
     * Returns null if building the arguments throws, so callers must check the result. Null
     * content gives a fragment with empty arguments.
     */
    public static PSBookmarksFragment newInstance(IContent content) {
        try {
            Bundle args = new Bundle();
            if (content != null) {
                args.putString("arg_contentId", content.getId());
                // Only editions travel as objects. For any other content only the id is stored,
                // and setupArguments then leaves mEdition unset.
                if (content instanceof ReaderEdition) {
                    if (mReaderManager.getCourierManager() != null) {
                        ReaderEdition edition = (ReaderEdition) content;
                        // The edition is registered under its GUID in the same bundle that
                        // setupArguments later reads back with obtainObjectFromBundle.
                        mReaderManager.getCourierManager().passObjectViaBundle(args, edition, edition.getEditionGuid());
                    }
                }
            }
            PSBookmarksFragment fragment = new PSBookmarksFragment();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Override
    public void setupArguments(Bundle args) {
        // The superclass reads its own arguments first.
        super.setupArguments(args);
        if (args != null) {
            try {
                if (mReaderManager.getCourierManager() != null) {
                    Object obj = mReaderManager.getCourierManager().obtainObjectFromBundle(args);
                    // Anything other than an edition, including null when nothing was stored, is
                    // ignored and leaves mEdition unchanged.
                    if (obj instanceof ReaderEdition) {
                        mEdition = (ReaderEdition) obj;
                    }
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    @Override
    protected void setupAdapterListeners() {
        try {
            // The click listener acts differently in editing mode, which only the long-click
            // listener below turns on.
            mItemClickListener = clickedView -> {
                try {
                    if (!isEditing) {
                        // The adapter stores the bound item under tag_metaItem; views that carry
                        // no ReaderPage are ignored.
                        Object obj = clickedView.getTag(R.id.tag_metaItem);
                        if (obj instanceof ReaderPage) {
                            ReaderPage readerPage = (ReaderPage) obj;

                            //Normal page
                            Action action = new Action();

                            // With the literal first, a null page type takes the popup branch
                            // instead of throwing. For example, a page of type "normal" gives
                            // OPEN_BOOKMARK, and any other type gives OPEN_POPUP with POPUP_ID set
                            // to the page id.
                            if ("normal".equals(readerPage.getPageType())) {
                                action.setName(Action.ActionName.OPEN_BOOKMARK);
                            } else {
                                action.setName(Action.ActionName.OPEN_POPUP);
                                action.addParam(Action.ActionParam.POPUP_ID, readerPage.getId());
                            }
                            // These four parameters are added in both branches, so listeners can
                            // rely on them for either action name.
                            action.addParam(Action.ActionParam.BOOKMARK, readerPage.getId());
                            action.addParam(Action.ActionParam.PAGE_TYPE, readerPage.getPageType());
                            action.addParam(Action.ActionParam.EDITION_GUID, readerPage.getEditionGuid());
                            action.addParam(Action.ActionParam.PAGE_NUM, readerPage.getPageNum());
                            mReaderManager.getActionManager().notify(action);
                        }
                    } else {
                        //While editing, a click selects the item
                        Object objPosi = clickedView.getTag(R.id.tag_metaPosition);
                        // The position tag must be an Integer; anything else leaves the selection
                        // unchanged.
                        if (objPosi instanceof Integer) {
                            int posi = (int) objPosi;
                            mAdapter.selectItem(posi);
                        }
                    }
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            };
            mItemLongClickListener = clickedView -> {
                try {
                    // Editing mode is switched on before the tag is checked, so even a long press
                    // on a row without a ReaderPage leaves later taps selecting rows.
                    isEditing = true;
                    Object obj = clickedView.getTag(R.id.tag_metaItem);
                    if (obj instanceof ReaderPage) {
                        ReaderPage readerPage = (ReaderPage) obj;
                        Action action = new Action();

                        action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                        action.addParam(Action.ActionParam.POPUP_ID, readerPage.getId());
                        mReaderManager.getActionManager().notify(action);
                        // Returning true marks the long press as consumed. The false below lets
                        // Android treat it as unhandled.
                        return true;
                    }
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
                return false;
            };
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
    }

    @Override
    protected PSConfigGenericViewSettings getSettings() {
        try {
            // Any null link in this chain throws; the exception is caught and the method returns
            // null.
            return mReaderManager.getConfigManager().getConfig().getBookmarks().getSettings();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Override
    public void loadContent() {
        // Nothing is observed while usable() is false, so the list keeps its earlier contents.
        if (usable()) {
            BookmarksViewModelFactory factory = new BookmarksViewModelFactory(mReaderManager.getApplicationContext(), mReaderManager.getContentManager());

            // The view model is created against the hosting activity, which must be an
            // AppCompatActivity for this cast to succeed.
            mBookmarksVM  = BookmarksViewModel.create((AppCompatActivity) getActivity(), factory);

            Observer observer = (Observer<List<ReaderPage>>) readerPage -> {
                try {
                    // An empty bookmark list converts to null, so setContents gets null rather
                    // than an empty list in that case.
                    setContents(convertPageToIContent(readerPage));
                    updateItems();
                } catch (Exception e) {
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                }
            };

            try {
                // TextUtils.isEmpty treats both null and an empty string as no content id.
                // Bookmarks are then filtered by page type alone; otherwise they are also limited
                // to that content id.
                if (TextUtils.isEmpty(mContentId)) {
                    // With this fragment as the lifecycle owner, updates stop once the fragment is
                    // destroyed.
                    mBookmarksVM.getLiveBookmarksForPageType(mPageType).observe(this, observer);
                } else {
                    mBookmarksVM.getLiveBookmarksForEdition(mContentId, mPageType).observe(this, observer);
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    /**
     * Keeps only the ReaderPage items, in order, and drops other content. For example, [page A,
     * edition, page B] becomes [page A, page B]. Null or empty input returns null rather than an
     * empty list.
     */
    protected List<ReaderPage> convertIContentToPage(List<IContent> contentList) {
        try {
            if (contentList != null && contentList.size() > 0) {
                List<ReaderPage> editions = new ArrayList<>();
                for (IContent content : contentList) {
                    if (content instanceof ReaderPage) {
                        editions.add((ReaderPage) content);
                    }
                }
                return editions;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Widens each page to IContent, in order. Null or empty input returns null, which the observer
     * above passes straight to setContents.
     */
    protected List<IContent> convertPageToIContent(List<ReaderPage> editionList) {
        try {
            if (editionList != null && editionList.size() > 0) {
                List<IContent> editions = new ArrayList<>();
                for (ReaderPage readerPage : editionList) {
                    if (readerPage instanceof IContent) {
                        editions.add((IContent) readerPage);
                    }
                }
                return editions;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Override
    protected BaseRecyclerViewAdapter<IContent, BookmarkVH> getAdapter() {
        // The current listener values are passed here, so setupAdapterListeners must have assigned
        // them before the adapter is built. Assigning the fields again later does not reach this
        // adapter.
        return new PSBookmarksListAdapter(mItemClickListener, mItemLongClickListener);
    }

    @Override
    public boolean handleAction(Action action) {
        try {
            if (action != null) {
                Action.ActionName actionName = action.getName();
                action.getParams();
                switch (actionName) {
                    case REMOVE_ALL_BOOKMARKS_FOR_EDITION:
                    case REMOVE_ALL_BOOKMARKS:
                        // Both removal actions delete every bookmark the adapter currently holds,
                        // scoped to mEdition, and consume the action. No tab check is made here.
                        mReaderManager.getBookmarkManager().removeBookmarks(mAdapter.getList(), mEdition, true, null);
                        Log.d(TAG, "Action: " + actionName);
                        return true;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        // Reached for any other action name, for a null action, or after an exception, so the
        // superclass handles it.
        return super.handleAction(action);
    }

    @Override
    public void actOnSelection(List<IContent> selections) {
        // The superclass sees the selection first. The selected bookmarks are then deleted, and
        // the selection is cleared even when selections is null.
        super.actOnSelection(selections);
        try {
            if (selections != null) {
                mReaderManager.getBookmarkManager().removeBookmarks(selections, mEdition, true, null);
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
    public int getLayout() {
        return R.layout.pspopups_saved_fragment;
    }

    @Override
    public boolean decrypt() {
        return true;
    }
}

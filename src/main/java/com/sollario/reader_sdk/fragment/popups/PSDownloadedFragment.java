/*
 * Base class for the downloaded-content tabs. It wires row taps and long presses to methods that
 * subclasses can override, supplies the downloads settings and the shared layout, and offers list
 * conversion helpers. Outside editing mode, a tap opens a tagged edition in the reader or emits
 * OPEN_SAVED_PAGE for a tagged page; in editing mode it selects the tapped row. A long press
 * switches on editing mode and emits LONG_PRESS_BOOKMARK carrying the item's id. Subclasses supply
 * the adapter and the loading.
 */
package com.sollario.reader_sdk.fragment.popups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.fragment.content.RecycledContentFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PSDownloadedFragment<T extends IContent, S extends RecyclerView.ViewHolder> extends RecycledContentFragment<T, S> {
    private static final String TAG = "PS_" + "PSDownloadedFragment";

    protected View.OnLongClickListener mItemLongClickListener;

    @Override
    protected void setupAdapterListeners() {
        try {
            // The lambdas delegate to the two methods below, so subclasses change the behaviour by
            // overriding those methods without creating the listeners again.
            mItemClickListener = clickedView -> onItemClickedListener(clickedView);
            mItemLongClickListener = clickedView -> onItemLongClickedListener(clickedView);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Method that executes when an item is clicked
     * @param clickedView the view that was clicked
     */
    protected void onItemClickedListener(View clickedView) {
        try {
            if (!isEditing) {
                Object obj = clickedView.getTag(R.id.tag_metaItem);
                // Editions are checked before pages, so a row tagged with an edition always opens
                // the reader directly.
                if (obj instanceof ReaderEdition) {
                    ReaderEdition edition = (ReaderEdition) obj;

                    if (usable()) {
                        // A new ContentOptions is used for every open. The load callbacks are
                        // empty, so neither success nor failure is acted on here.
                        mReaderManager.loadReader(getContext(), null, edition, new ContentOptions(), new ReaderLoadListener() {
                            @Override
                            public void loaded() {
                            }

                            @Override
                            public void failed(ContentException contentException) {
                            }
                        });
                    }
                } else if (obj instanceof ReaderPage) {
                    ReaderPage readerPage = (ReaderPage) obj;
                    if (usable()) {
                        // A page is not opened directly as an edition is. The action carries its
                        // id, type, edition GUID and page number for whichever listener opens it.
                        Action action = new Action();
                        action.setName(Action.ActionName.OPEN_SAVED_PAGE);
                        action.addParam(Action.ActionParam.PAGE_ID, readerPage.getId());
                        action.addParam(Action.ActionParam.PAGE_TYPE, readerPage.getPageType());
                        action.addParam(Action.ActionParam.EDITION_GUID, readerPage.getEditionGuid());
                        action.addParam(Action.ActionParam.PAGE_NUM, readerPage.getPageNum());
                        mReaderManager.getActionManager().notify(action);
                    }
                }
            } else {
                //While editing, a click selects the item
                Object objPosi = clickedView.getTag(R.id.tag_metaPosition);
                // Selection needs an Integer position tag; otherwise the tap is ignored.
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
    }

    protected boolean onItemLongClickedListener(View clickedView) {
        try {
            // This is set before the tag check, so any long press enters editing mode, even when
            // no action is sent.
            isEditing = true;
            Object obj = clickedView.getTag(R.id.tag_metaItem);
            if (obj instanceof ReaderEdition) {
                ReaderEdition edition = (ReaderEdition) obj;

                Action action = new Action();
                action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                // Editions send their id under EDITION_GUID, and pages below send theirs under
                // POPUP_ID, so listeners can tell the two apart by which parameter is present.
                action.addParam(Action.ActionParam.EDITION_GUID, edition.getId());
                mReaderManager.getActionManager().notify(action);
                return true;
            } else if (obj instanceof ReaderPage) {
                ReaderPage readerPage = (ReaderPage) obj;

                Action action = new Action();
                action.setName(Action.ActionName.LONG_PRESS_BOOKMARK);
                action.addParam(Action.ActionParam.POPUP_ID, readerPage.getId());
                mReaderManager.getActionManager().notify(action);
                return true;
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        // An unknown tag or a caught exception returns false, which leaves the long press
        // unconsumed.
        return false;
    }

    @Override
    protected PSConfigGenericViewSettings getSettings() {
        try {
            // Any missing link in this config chain throws; the exception is caught and the method
            // returns null.
            return mReaderManager.getConfigManager().getConfig().getDownloads().getSettings();
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.pspopups_saved_fragment;
    }

    /**
     * Accepts a list of any BaseReaderPage subtype and keeps, in order, the items that also
     * implement IContent. Null or empty input returns null instead of an empty list.
     */
    protected List<IContent> convertPageToIContent(List<? extends BaseReaderPage> editionList) {
        try {
            if (editionList != null && editionList.size() > 0) {
                List<IContent> editions = new ArrayList<>();
                for (BaseReaderPage readerPage : editionList) {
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

    /**
     * The reverse filter keeps only ReaderPage items, so [edition, page] becomes [page]. Null or
     * empty input again returns null.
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
}

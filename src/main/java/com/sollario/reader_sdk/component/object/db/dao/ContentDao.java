/*
 * Declares the edition and page queries that a database layer fills in, and builds a few concrete
 * operations on top of them. Those operations upsert pages, merging contentless pages into the
 * stored copy, and delete an edition together with its pages. They also attach pages to editions
 * and wrap each page in its own change-filtered LiveData. The concrete methods call only the
 * abstract queries plus insert and update from BaseDao, so their results depend on what those
 * return. Most of them catch any Exception, wrap it in a ContentException and pass it to
 * ReaderManager.reportError instead of throwing, so callers get whatever was built before the
 * failure.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.livedata.DistinctLiveData;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.ArrayList;
import java.util.List;

public abstract class ContentDao implements BaseDao<ReaderPage> {

    /**
     * Passed as the source label of every ContentException this class reports.
     */
    private static final String TAG = "PS_" + "ContentDao";

    public abstract List<ReaderEdition> getEditions();

    public abstract List<ReaderEdition> getEditions(List<String> editionGuidsToIgnore);

    public abstract List<ReaderEdition> getEditions(List<String> editionGuidsToIgnore, boolean isDownloaded);

    public abstract List<ReaderEdition> getEditions(boolean isDownloaded);

    public abstract ReaderEdition getEdition(String editionGuid);

    public abstract void insertEdition(ReaderEdition edition);

    public abstract void updateEdition(ReaderEdition edition);

    public abstract List<ReaderPage> getPages(String editionGuid);

    public abstract List<ReaderPage> getPages(String editionGuid, String pageType);

    public abstract List<ReaderPage> getPages(String editionGuid, String pageType, boolean isDownloaded);

    public abstract ReaderPage getPage(String editionGuid, String pageType);

    public abstract ReaderPage getPage(String id);

    public abstract ReaderPage getPage(String editionGuid, String pageType, String id);

    public abstract ReaderPage getPage(String id, int pageNum);

    public abstract ReaderPage getPage(String editionGuid, String pageType, int pageNum);

    public abstract List<ReaderPage> getPages(String editionGuid, boolean isDownloaded);

    public abstract List<ReaderPage> getPages(boolean isDownloaded);

    public abstract List<ReaderPage> getDownloadedPages(boolean isDownloaded);

    public abstract List<ReaderPage> getDownloadedPages(String editionGuid, boolean isDownloaded);

    public abstract List<ReaderPage> getPages2(String editionGuid, boolean isDownloaded);

    public abstract List<ReaderPage> getPages(List<String> editionGuids);

    public abstract List<ReaderPage> getPages(List<String> editionGuids, String pageType);

    public abstract List<ReaderPage> getPages(List<String> editionGuids, String pageType, int pageNum);

    /**
     * Returns -1 in two cases: the page is not a ReaderPage, so no insert is tried, or insert
     * itself reports -1. upsertPage treats both cases as an already stored row.
     */
    private long insertPage(BaseReaderPage page) {
        return page instanceof ReaderPage ? insert((ReaderPage) page) : -1;
    }

    /**
     * Pages that are not a ReaderPage are ignored, so upsertPage's fallback update does nothing
     * for other BaseReaderPage types.
     */
    private void updatePage(BaseReaderPage page) {
        if (page instanceof ReaderPage) {
            update((ReaderPage) page);
        }
    }

    public abstract void deleteReaderEdition(ReaderEdition edition);

    public abstract void deleteReaderPage(ReaderPage page);

    /**
     * Only ReaderPage instances are deleted, and other types fall through with no effect and no
     * error. A failure in deleteReaderPage is reported, not thrown.
     */
    public void deletePage(BaseReaderPage page) {
        try {
            if (page instanceof ReaderPage) {
                deleteReaderPage((ReaderPage) page);
            }
        } catch(Exception e) {
            // The original exception is attached as the internal exception, so the report keeps
            // the real cause next to the generic EXCEPTION reason.
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public abstract void deletePages(String editionGuid);

    public abstract void deletePages(String editionGuid, boolean isDownloaded);

    /**
     * Pages are deleted first, then the edition row. If deleting the pages throws, the edition
     * stays in place and the error is reported. A null edition fails at getEditionGuid and is
     * reported the same way.
     */
    public void deleteEdition(ReaderEdition edition) {
        try {
            deletePages(edition.getEditionGuid());
            deleteReaderEdition(edition);
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Returns null when no edition matches, and then no pages are queried. Otherwise the edition's
     * pages are set from getPages(editionGuid, pageType). Unlike its callers, this method does not
     * catch exceptions.
     */
    public ReaderEdition getEditionWithPages(String editionGuid, String pageType) {
        ReaderEdition edition = getEdition(editionGuid);
        if (edition != null) {
            edition.setPages(getPages(editionGuid, pageType));
        }
        return edition;
    }

    /**
     * Editions keep the order of editionGuids, and guids with no stored edition are skipped; for
     * guids [a, x, b] with x missing, the result is [A, B]. An exception ends the loop and returns
     * the editions gathered so far. A null list is reported and yields an empty list.
     */
    public List<ReaderEdition> getEditionsWithPages(List<String> editionGuids, String pageType) {
        List<ReaderEdition> editions = new ArrayList<>();
        try {
            for (String editionGuid : editionGuids) {
                ReaderEdition edition = getEditionWithPages(editionGuid, pageType);
                if (edition != null) {
                    editions.add(edition);
                }
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return editions;
    }

    /**
     * Pages are upserted one at a time, with no shared transaction. upsertPage catches its own
     * errors, so one failing page does not stop the rest.
     */
    public void insertPages(List<? extends BaseReaderPage> pages) {
        try {
            for (BaseReaderPage page : pages) {
                upsertPage(page);
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Tries insert first; a -1 result means no row was inserted. A page with content then
     * overwrites the stored row through updatePage. A contentless ReaderPage is looked up by
     * edition guid, page type and id, given to the stored copy's mergeWith, and the stored copy is
     * written back. If nothing is stored, or the stored page equals the incoming one, nothing is
     * written.
     */
    public void upsertPage(BaseReaderPage page) {
        try {
            if (insertPage(page) == -1) {
                // Already stored: a page without content is merged into the stored one, unless they are equal
                BaseReaderPage updatedPage = page;
                if (!updatedPage.hasContent() && updatedPage instanceof ReaderPage) {
                    ReaderPage readerPage = (ReaderPage) page;
                    ReaderPage existingPage = getPage(readerPage.getEditionGuid(), readerPage.getPageType(), readerPage.getId());
                    if (existingPage != null && !existingPage.equals(readerPage)) {
                        existingPage.mergeWith(page);
                        updatedPage = existingPage;
                    } else {
                        updatedPage = null;
                    }
                }
                // Null means the stored row needs no change.
                if (updatedPage != null) {
                    updatePage(updatedPage);
                }
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    public abstract LiveData<List<ReaderEdition>> getLiveAllEditions();

    public abstract LiveData<ReaderEdition> getLiveEdition(String editionGuid);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType, boolean isDownloaded);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, String id);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, String id);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, int pageNum);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, int pageNum);

    /**
     * Reads the page list once, at call time, and creates one LiveData per page that loads
     * getLivePage by that page's id. Pages added later get no entry. If an exception occurs, the
     * entries created so far are returned.
     */
    public List<LiveData<ReaderPage>> getDistinctPages(String editionGuid, String pageType) {
        List<LiveData<ReaderPage>> controllers = new ArrayList<>();
        try {
            List<ReaderPage> pages = getPages(editionGuid, pageType);
            for (ReaderPage page : pages) {
                controllers.add((new DistinctLiveData<ReaderPage>() {
                    @Override
                    protected boolean equals(ReaderPage newValue, ReaderPage oldValue) {
                        // A null new value never counts as equal. Only a non-null page equal to
                        // the previous one is treated as unchanged.
                        return newValue != null && newValue.equals(oldValue);
                    }

                    @Override
                    protected LiveData<ReaderPage> load() {
                        // Captures the edition guid, page type and the snapshot page's id. Later
                        // changes to that row reach observers through getLivePage.
                        return ContentDao.this.getLivePage(editionGuid, pageType, page.getId());
                    }

                }).asLiveData());
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
        return controllers;
    }

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid);

    public abstract LiveData<List<ReaderPage>> getLivePages2(String editionGuid, boolean isDownloaded);

    public abstract LiveData<ReaderPage> getLivePage(String id);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String id);


    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, String id);

    public abstract LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, int pageNum);

    public abstract LiveData<ReaderPage> getLivePage(String editionGuid, int pageNum);

    public abstract LiveData<List<ReaderPage>> getLivePages(String editionGuid, boolean isDownloaded);

    public abstract LiveData<List<ReaderPage>> getLivePages(boolean isDownloaded);

}

package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

/**
 * ContentDao over the ReaderEdition and ReaderPage tables, through their DAOs.
 * "isDownloaded" arguments select on the isDownloaded column.
 */
public final class ContentDao_Impl extends ContentDao {

    private final ReaderEditionDao mEditions;
    private final ReaderPageDao mPages;

    public ContentDao_Impl(ReaderEditionDao editions, ReaderPageDao pages) {
        mEditions = editions;
        mPages = pages;
    }

    private static <T> LiveData<List<T>> asList(LiveData<T> single) {
        return Transformations.map(single, value -> value == null ? java.util.Collections.<T>emptyList() : java.util.Collections.singletonList(value));
    }

    @Override public long insert(ReaderPage item) { return mPages.insert(item); }
    @Override public long[] insert(List<ReaderPage> items) { return mPages.insert(items); }
    @Override public void delete(ReaderPage item) { mPages.delete(item); }
    @Override public void delete(List<ReaderPage> items) { mPages.delete(items); }
    @Override public void update(ReaderPage item) { mPages.update(item); }
    @Override public void update(List<ReaderPage> items) { mPages.update(items); }

    @Override public List<ReaderEdition> getEditions() { return mEditions.getEditions(); }
    @Override public List<ReaderEdition> getEditions(List<String> ignore) { return mEditions.getEditions(ignore); }
    @Override public List<ReaderEdition> getEditions(List<String> ignore, boolean isDownloaded) { return mEditions.getEditions(ignore, isDownloaded); }
    @Override public List<ReaderEdition> getEditions(boolean isDownloaded) { return mEditions.getEditions(isDownloaded); }
    @Override public ReaderEdition getEdition(String editionGuid) { return mEditions.getEdition(editionGuid); }
    @Override public void insertEdition(ReaderEdition edition) { mEditions.upsert(edition); }
    @Override public void updateEdition(ReaderEdition edition) { mEditions.update(edition); }
    @Override public void deleteReaderEdition(ReaderEdition edition) { mEditions.delete(edition); }
    @Override public LiveData<List<ReaderEdition>> getLiveAllEditions() { return mEditions.getLiveAllEditions(); }
    @Override public LiveData<ReaderEdition> getLiveEdition(String editionGuid) { return mEditions.getLiveEdition(editionGuid); }

    @Override public List<ReaderPage> getPages(String editionGuid) { return mPages.getPages(editionGuid); }
    @Override public List<ReaderPage> getPages(String editionGuid, String pageType) { return mPages.getPages(editionGuid, pageType); }
    @Override public List<ReaderPage> getPages(String editionGuid, String pageType, boolean isDownloaded) { return mPages.getList(mPages.pagesWhere("editionGuid", editionGuid, "pageType", pageType, "isDownloaded", isDownloaded)); }
    @Override public ReaderPage getPage(String editionGuid, String pageType) { return mPages.get(mPages.pagesWhere("editionGuid", editionGuid, "pageType", pageType)); }
    @Override public ReaderPage getPage(String id) { return mPages.getPage(id); }
    @Override public ReaderPage getPage(String editionGuid, String pageType, String id) { return mPages.getPage(editionGuid, pageType, id); }
    @Override public ReaderPage getPage(String id, int pageNum) { return mPages.get(mPages.pagesWhere("id", id, "pageNum", pageNum)); }
    @Override public ReaderPage getPage(String editionGuid, String pageType, int pageNum) { return mPages.getPage(editionGuid, pageType, pageNum); }
    @Override public List<ReaderPage> getPages(String editionGuid, boolean isDownloaded) { return mPages.getDownloadedPages(editionGuid, isDownloaded); }
    @Override public List<ReaderPage> getPages(boolean isDownloaded) { return mPages.getDownloadedPages(isDownloaded); }
    @Override public List<ReaderPage> getDownloadedPages(boolean isDownloaded) { return mPages.getDownloadedPages(isDownloaded); }
    @Override public List<ReaderPage> getDownloadedPages(String editionGuid, boolean isDownloaded) { return mPages.getDownloadedPages(editionGuid, isDownloaded); }
    @Override public List<ReaderPage> getPages2(String editionGuid, boolean isDownloaded) { return mPages.getDownloadedPages(editionGuid, isDownloaded); }
    @Override public List<ReaderPage> getPages(List<String> editionGuids) { return mPages.getList(mPages.pagesWhere("editionGuid", editionGuids)); }
    @Override public List<ReaderPage> getPages(List<String> editionGuids, String pageType) { return mPages.getPages(editionGuids, pageType); }
    @Override public List<ReaderPage> getPages(List<String> editionGuids, String pageType, int pageNum) { return mPages.getPages(editionGuids, pageType, pageNum); }
    @Override public void deleteReaderPage(ReaderPage page) { mPages.delete(page); }
    @Override public void deletePages(String editionGuid) { mPages.deletePages(editionGuid, null, null, 0); }
    @Override public void deletePages(String editionGuid, boolean isDownloaded) {
        for (ReaderPage page : mPages.getDownloadedPages(editionGuid, isDownloaded)) mPages.delete(page);
    }

    @Override public LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType) { return mPages.getLivePages(editionGuid, pageType); }
    @Override public LiveData<List<ReaderPage>> getLivePages(String editionGuid, String pageType, boolean isDownloaded) { return mPages.getLiveList(mPages.pagesWhere("editionGuid", editionGuid, "pageType", pageType, "isDownloaded", isDownloaded)); }
    @Override public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType) { return mPages.getLivePages(editionGuid, pageType); }
    @Override public LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, String id) { return mPages.getLivePage(editionGuid, pageType, id); }
    @Override public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, String id) { return asList(getLivePage(editionGuid, pageType, id)); }
    @Override public LiveData<ReaderPage> getLivePage(String editionGuid, String pageType, int pageNum) { return mPages.getLivePage(editionGuid, pageType, pageNum); }
    @Override public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, String pageType, int pageNum) { return asList(getLivePage(editionGuid, pageType, pageNum)); }
    @Override public LiveData<List<ReaderPage>> getLivePages(String editionGuid) { return mPages.getLiveList(mPages.pagesWhere("editionGuid", editionGuid)); }
    @Override public LiveData<List<ReaderPage>> getLivePages2(String editionGuid, boolean isDownloaded) { return getLivePages(editionGuid, isDownloaded); }
    @Override public LiveData<ReaderPage> getLivePage(String id) { return mPages.getLivePage(id); }
    @Override public LiveData<List<ReaderPage>> getLivePageInList(String id) { return asList(getLivePage(id)); }
    @Override public LiveData<ReaderPage> getLivePage(String editionGuid, String id) { return mPages.getLive(mPages.pagesWhere("editionGuid", editionGuid, "id", id)); }
    @Override public LiveData<List<ReaderPage>> getLivePageInList(String editionGuid, int pageNum) { return asList(getLivePage(editionGuid, pageNum)); }
    @Override public LiveData<ReaderPage> getLivePage(String editionGuid, int pageNum) { return mPages.getLive(mPages.pagesWhere("editionGuid", editionGuid, "pageNum", pageNum)); }
    @Override public LiveData<List<ReaderPage>> getLivePages(String editionGuid, boolean isDownloaded) { return mPages.getLiveList(mPages.pagesWhere("editionGuid", editionGuid, "isDownloaded", isDownloaded)); }
    @Override public LiveData<List<ReaderPage>> getLivePages(boolean isDownloaded) { return mPages.getLiveList(mPages.pagesWhere("isDownloaded", isDownloaded)); }
}

package com.sollario.reader_sdk.component.object.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries over one table of pages (ReaderPage or PopupPage): by edition, type, id or number,
 * bookmarked or downloaded; pages come in page-number order. Values are bound as parameters.
 */
public abstract class BaseReaderPageDao<T extends BaseReaderPage> extends BaseContentDao<T> {

    private SupportSQLiteQuery query(String select, String where, List<Object> args) {
        String sql = select + " FROM `" + getTableName() + "`" + (where.isEmpty() ? "" : " WHERE " + where)
                + (select.startsWith("SELECT *") ? " ORDER BY `pageNum`" : "");
        return new SimpleSQLiteQuery(sql, args.toArray());
    }

    /** Conditions joined with AND: column, value pairs; a null value adds no condition. */
    SupportSQLiteQuery pagesWhere(Object... columnValues) {
        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (int i = 0; i < columnValues.length; i += 2) {
            Object value = columnValues[i + 1];
            if (value == null) continue;
            if (where.length() > 0) where.append(" AND ");
            if (value instanceof List) {
                List<?> values = (List<?>) value;
                where.append('`').append(columnValues[i]).append("` IN (");
                for (int j = 0; j < values.size(); j++) {
                    where.append(j == 0 ? "?" : ",?");
                    args.add(values.get(j));
                }
                where.append(')');
            } else {
                where.append('`').append(columnValues[i]).append("` = ?");
                args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
            }
        }
        return query("SELECT *", where.toString(), args);
    }

    public void deletePages(String editionGuid, String pageType, String pageId, int pageNum) {
        StringBuilder where = new StringBuilder("`editionGuid` = ?");
        List<Object> args = new ArrayList<>();
        args.add(editionGuid);
        if (pageType != null) { where.append(" AND `pageType` = ?"); args.add(pageType); }
        if (pageId != null) { where.append(" AND `id` = ?"); args.add(pageId); }
        if (pageNum > 0) { where.append(" AND `pageNum` = ?"); args.add(pageNum); }
        delete(query("DELETE", where.toString(), args));
    }

    public LiveData<T> getLivePage(String editionGuid, String pageType, String pageId) {
        return getLive(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "id", pageId));
    }

    public LiveData<T> getLivePage(String editionGuid, String pageType, int pageNum) {
        return getLive(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "pageNum", pageNum));
    }

    public LiveData<T> getLivePage(String pageId) {
        return getLive(pagesWhere("id", pageId));
    }

    public T getPage(String editionGuid, String pageType, String pageId) {
        return get(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "id", pageId));
    }

    public T getPage(String editionGuid, String pageType, int pageNum) {
        return get(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "pageNum", pageNum));
    }

    public T getPage(String pageId) {
        return get(pagesWhere("id", pageId));
    }

    public List<T> getPages(String editionGuid) {
        return getList(pagesWhere("editionGuid", editionGuid));
    }

    public List<T> getPages(String editionGuid, String pageType) {
        return getList(pagesWhere("editionGuid", editionGuid, "pageType", pageType));
    }

    public List<T> getPages(String editionGuid, String pageType, Boolean bookmarked) {
        return getList(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "isBookmarked", bookmarked));
    }

    /** The pages with these ids. */
    public List<T> getPages(List<String> pageIds) {
        return getList(pagesWhere("id", pageIds));
    }

    public List<T> getPages(List<String> editionGuids, String pageType) {
        return getList(pagesWhere("editionGuid", editionGuids, "pageType", pageType));
    }

    public List<T> getPages(List<String> editionGuids, String pageType, int pageNum) {
        return getList(pagesWhere("editionGuid", editionGuids, "pageType", pageType, "pageNum", pageNum));
    }

    /** Pages of every edition. */
    public List<T> getPages2(String pageType, Boolean bookmarked) {
        return getList(pagesWhere("pageType", pageType, "isBookmarked", bookmarked));
    }

    public List<T> getDownloadedPages(Boolean downloaded) {
        return getList(pagesWhere("isDownloaded", downloaded));
    }

    public List<T> getDownloadedPages(String editionGuid, Boolean downloaded) {
        return getList(pagesWhere("editionGuid", editionGuid, "isDownloaded", downloaded));
    }

    public LiveData<List<T>> getLivePages(String editionGuid, String pageType) {
        return getLiveList(pagesWhere("editionGuid", editionGuid, "pageType", pageType));
    }

    public LiveData<List<T>> getLivePages(String editionGuid, String pageType, Boolean bookmarked) {
        return getLiveList(pagesWhere("editionGuid", editionGuid, "pageType", pageType, "isBookmarked", bookmarked));
    }

    public LiveData<List<T>> getLivePages2(String pageType, Boolean bookmarked) {
        return getLiveList(pagesWhere("pageType", pageType, "isBookmarked", bookmarked));
    }

    /** Whether the page (by id, or else by number) of the edition is bookmarked. */
    public boolean isBookmarked(String pageGuid, int pageNum, String editionGuid) {
        List<Object> args = new ArrayList<>();
        args.add(editionGuid);
        String where = "`editionGuid` = ? AND `isBookmarked` = 1 AND ";
        if (pageGuid != null) {
            where += "`id` = ?";
            args.add(pageGuid);
        } else {
            where += "`pageNum` = ?";
            args.add(pageNum);
        }
        return isBookmarkedQuery(query("SELECT COUNT(*) > 0", where, args));
    }

    /** One distinct-until-changed LiveData per page: the page with that id, or else every page of the edition. */
    public List<LiveData<T>> getDistinctPages(String id, String parentIdentifier) {
        List<LiveData<T>> result = new ArrayList<>();
        List<T> pages = id != null ? getList(pagesWhere("id", id)) : getPages(parentIdentifier);
        for (T page : pages) {
            result.add(Transformations.distinctUntilChanged(getLivePage(page.getId())));
        }
        return result;
    }

    public void insertPages(List<? extends T> pages) {
        for (T page : pages) upsert(page);
    }

    public void upsertPage(T page) {
        upsert(page);
    }
}

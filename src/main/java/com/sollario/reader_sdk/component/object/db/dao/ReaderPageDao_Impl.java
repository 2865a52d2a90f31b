/*
 * Stores and loads ReaderPage rows through a Room database. Three statement adapters, built once
 * in the constructor, turn a ReaderPage into bound parameters for insert, delete-by-id and
 * full-row update, and one private cursor converter turns result rows back into ReaderPage
 * objects. Each write method wraps its adapter call in a transaction that commits only if
 * setTransactionSuccessful runs before endTransaction. The query methods run a SupportSQLiteQuery
 * built by the caller and map its rows. The LiveData variants rerun that query whenever the
 * invalidation tracker reports a change to ReaderEdition, ReaderPage or PopupPage.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract ReaderPageDao against the single RoomDatabase passed to the constructor;
 * the adapters and all queries below share that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderPageDao_Impl extends ReaderPageDao {
  // Every adapter, cursor query and transaction in this class goes through this one database, so
  // writes made here become visible to other readers once endTransaction commits them.
  private final RoomDatabase __db;

  // Its INSERT OR IGNORE statement leaves an existing row untouched when a new row conflicts with
  // it, instead of replacing it, and the insert methods then get -1 as the row id for that
  // element.
  private final EntityInsertionAdapter<ReaderPage> __insertionAdapterOfReaderPage;

  // Matches rows on the id column only, so the other fields of the ReaderPage passed in have no
  // effect on which row is deleted.
  private final EntityDeletionOrUpdateAdapter<ReaderPage> __deletionAdapterOfReaderPage;

  // Rewrites every column of the row whose id matches the entity's id; OR REPLACE means a
  // uniqueness conflict caused by the new values deletes the conflicting row instead of failing.
  private final EntityDeletionOrUpdateAdapter<ReaderPage> __updateAdapterOfReaderPage;

  public ReaderPageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaderPage = new EntityInsertionAdapter<ReaderPage>(__db) {
      @Override
      public String createQuery() {
        // The 30 placeholders follow this column order exactly, and bind below fills indexes 1 to
        // 30 in the same order; adding or moving a column means changing both. The uniqueId column
        // is fed from getPubGuid.
        return "INSERT OR IGNORE INTO `ReaderPage` (`id`,`loadedSafely`,`mediaObjects`,`mediaObjectsFileName`,`mediaObjectsUrl`,`pageFileName`,`preview`,`suggestDoublePageMode`,`thumbnailFileName`,`thumbnailUrl`,`thumbsPageId`,`viewId`,`editionGuid`,`name`,`pageCount`,`pageNum`,`parentPage`,`uniqueId`,`iosPid`,`displayName`,`contentDir`,`contentType`,`fileName`,`isBookmarked`,`isDownloaded`,`pageType`,`url`,`key`,`isFromZip`,`isEncrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderPage value) {
        // bindString does not accept null, so every nullable string gets an explicit bindNull
        // branch and is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        // Booleans are stored as integers 1 or 0; the cursor converter reads them back as value !=
        // 0, so a stored 5 would also read as true.
        _tmp = value.isLoadedSafely() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        // The media object list is stored as one text column produced by Converters; a null result
        // is stored as NULL and is parsed back by fromStringToMediaObjectList when read.
        _tmp_1 = Converters.fromMediaObjectListToString(value.getMediaObjects());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getMediaObjectsFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaObjectsFileName());
        }
        if (value.getMediaObjectsUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaObjectsUrl());
        }
        if (value.getPageFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPageFileName());
        }
        final int _tmp_2;
        _tmp_2 = value.isPreview() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSuggestDoublePageMode() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getThumbnailFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThumbnailFileName());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnailUrl());
        }
        if (value.getThumbsPageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbsPageId());
        }
        if (value.getViewId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getViewId());
        }
        if (value.getEditionGuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEditionGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        // pageCount, pageNum and parentPage are primitive ints and are bound directly, so they
        // never become NULL; a page with pageNum 7 is stored as integer 7.
        stmt.bindLong(15, value.getPageCount());
        stmt.bindLong(16, value.getPageNum());
        stmt.bindLong(17, value.getParentPage());
        // The entity's pubGuid goes into the uniqueId column; the converter maps uniqueId back to
        // setPubGuid, so both sides must be changed together.
        if (value.getPubGuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPubGuid());
        }
        if (value.getIosPid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIosPid());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileName());
        }
        final int _tmp_4;
        _tmp_4 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        if (value.getPageType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKey());
        }
        final int _tmp_6;
        _tmp_6 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(29, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(30, _tmp_7);
      }
    };
    // Binds only the id; if the id is null, the comparison `id` = NULL is never true in SQL, so no
    // row is deleted.
    this.__deletionAdapterOfReaderPage = new EntityDeletionOrUpdateAdapter<ReaderPage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReaderPage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderPage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Same 30 SET bindings as the insert adapter, plus a 31st binding for the WHERE clause.
    this.__updateAdapterOfReaderPage = new EntityDeletionOrUpdateAdapter<ReaderPage>(__db) {
      @Override
      public String createQuery() {
        // Because id is both set and matched, the update leaves the row's key unchanged and
        // rewrites all other columns from the entity, including those the caller did not modify.
        return "UPDATE OR REPLACE `ReaderPage` SET `id` = ?,`loadedSafely` = ?,`mediaObjects` = ?,`mediaObjectsFileName` = ?,`mediaObjectsUrl` = ?,`pageFileName` = ?,`preview` = ?,`suggestDoublePageMode` = ?,`thumbnailFileName` = ?,`thumbnailUrl` = ?,`thumbsPageId` = ?,`viewId` = ?,`editionGuid` = ?,`name` = ?,`pageCount` = ?,`pageNum` = ?,`parentPage` = ?,`uniqueId` = ?,`iosPid` = ?,`displayName` = ?,`contentDir` = ?,`contentType` = ?,`fileName` = ?,`isBookmarked` = ?,`isDownloaded` = ?,`pageType` = ?,`url` = ?,`key` = ?,`isFromZip` = ?,`isEncrypted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderPage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isLoadedSafely() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromMediaObjectListToString(value.getMediaObjects());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getMediaObjectsFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaObjectsFileName());
        }
        if (value.getMediaObjectsUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaObjectsUrl());
        }
        if (value.getPageFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPageFileName());
        }
        final int _tmp_2;
        _tmp_2 = value.isPreview() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSuggestDoublePageMode() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getThumbnailFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThumbnailFileName());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThumbnailUrl());
        }
        if (value.getThumbsPageId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbsPageId());
        }
        if (value.getViewId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getViewId());
        }
        if (value.getEditionGuid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEditionGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getName());
        }
        stmt.bindLong(15, value.getPageCount());
        stmt.bindLong(16, value.getPageNum());
        stmt.bindLong(17, value.getParentPage());
        if (value.getPubGuid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPubGuid());
        }
        if (value.getIosPid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIosPid());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFileName());
        }
        final int _tmp_4;
        _tmp_4 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(24, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(25, _tmp_5);
        if (value.getPageType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getKey());
        }
        final int _tmp_6;
        _tmp_6 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(29, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(30, _tmp_7);
        // Index 31 repeats the id bound at index 1, so the row located is the one whose id the
        // entity already has; a ReaderPage with no stored row changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final ReaderPage readerPage) {
    // Fails fast if this blocking call is made while a suspending Room transaction is active on
    // the current context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted with an
      // existing one.
      final long _result = __insertionAdapterOfReaderPage.insertAndReturnId(readerPage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<ReaderPage> readerPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids follow the order of the input list, one per element. The whole batch runs inside
      // one transaction, so an exception rolls back every row inserted before it.
      final long[] _result = __insertionAdapterOfReaderPage.insertAndReturnIdsArray(readerPage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReaderPage readerPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but it is discarded here, so deleting a page
      // that has no stored row completes silently.
      __deletionAdapterOfReaderPage.handle(readerPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReaderPage> readerPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is deleted in the same transaction; if one throws, the earlier deletions in
      // the list are rolled back as well.
      __deletionAdapterOfReaderPage.handleMultiple(readerPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReaderPage readerPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A page whose id matches no stored row is not inserted; callers that need an
      // insert-or-update must use upsertPage or insert.
      __updateAdapterOfReaderPage.handle(readerPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ReaderPage> readerPage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates in the list commit together or not at all.
      __updateAdapterOfReaderPage.handleMultiple(readerPage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LiveData<ReaderPage>> getDistinctPages(final String id, final String parentIdentifier) {
    // The superclass implementation runs its queries inside one transaction, so every page it
    // looks up is read from the same committed database state.
    __db.beginTransaction();
    try {
      List<LiveData<ReaderPage>> _result = super.getDistinctPages(id,parentIdentifier);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPages(final List<? extends ReaderPage> pages) {
    __db.beginTransaction();
    try {
      // Every statement the superclass issues for the list commits together, and an exception
      // part-way rolls back the pages already written.
      super.insertPages(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertPage(final ReaderPage page) {
    __db.beginTransaction();
    try {
      // The superclass logic for a single page runs in its own transaction, so a check followed by
      // a write cannot interleave with another writer on this database.
      super.upsertPage(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  ReaderPage get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally, so it is released even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      ReaderPage _result = null;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderPage(_cursor);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  List<ReaderPage> getList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getCount sizes the list to the number of result rows, and an empty result yields an empty
      // list, never null.
      final List<ReaderPage> _result = new ArrayList<ReaderPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReaderPage _item;
        _item = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderPage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  LiveData<ReaderPage> getLive(final SupportSQLiteQuery query) {
    // The callable runs the query again each time any of the three listed tables is invalidated
    // while the LiveData is observed; the false flag means the query is not wrapped in a
    // transaction. It emits null when no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<ReaderPage>() {
      @Override
      public ReaderPage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          ReaderPage _result = null;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderPage(_cursor);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  LiveData<List<ReaderPage>> getLiveList(final SupportSQLiteQuery query) {
    // Same observation as getLive, but every row is mapped in cursor order; an empty result emits
    // an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<List<ReaderPage>>() {
      @Override
      public List<ReaderPage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<ReaderPage> _result = new ArrayList<ReaderPage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReaderPage _item;
            _item = __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderPage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public boolean delete(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public boolean isBookmarkedQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Builds one ReaderPage from the cursor's current row; callers must already have moved the
  // cursor onto a row.
  private ReaderPage __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderPage(
      final Cursor cursor) {
    final ReaderPage entity = new ReaderPage();
    // getColumnIndex returns -1 for a column absent from the query's projection, and each field
    // below is set only when its index is not -1, so a partial SELECT leaves the remaining fields
    // at ReaderPage's constructor defaults.
    final int idIndex = cursor.getColumnIndex("id");
    final int loadedSafelyIndex = cursor.getColumnIndex("loadedSafely");
    final int mediaObjectsIndex = cursor.getColumnIndex("mediaObjects");
    final int mediaObjectsFileNameIndex = cursor.getColumnIndex("mediaObjectsFileName");
    final int mediaObjectsUrlIndex = cursor.getColumnIndex("mediaObjectsUrl");
    final int pageFileNameIndex = cursor.getColumnIndex("pageFileName");
    final int previewIndex = cursor.getColumnIndex("preview");
    final int suggestDoublePageModeIndex = cursor.getColumnIndex("suggestDoublePageMode");
    final int thumbnailFileNameIndex = cursor.getColumnIndex("thumbnailFileName");
    final int thumbnailUrlIndex = cursor.getColumnIndex("thumbnailUrl");
    final int thumbsPageIdIndex = cursor.getColumnIndex("thumbsPageId");
    final int viewIdIndex = cursor.getColumnIndex("viewId");
    final int editionGuidIndex = cursor.getColumnIndex("editionGuid");
    final int nameIndex = cursor.getColumnIndex("name");
    final int pageCountIndex = cursor.getColumnIndex("pageCount");
    final int pageNumIndex = cursor.getColumnIndex("pageNum");
    final int parentPageIndex = cursor.getColumnIndex("parentPage");
    final int uniqueIdIndex = cursor.getColumnIndex("uniqueId");
    final int iosPidIndex = cursor.getColumnIndex("iosPid");
    final int displayNameIndex = cursor.getColumnIndex("displayName");
    final int contentDirIndex = cursor.getColumnIndex("contentDir");
    final int contentTypeIndex = cursor.getColumnIndex("contentType");
    final int fileNameIndex = cursor.getColumnIndex("fileName");
    final int isBookmarkedIndex = cursor.getColumnIndex("isBookmarked");
    final int isDownloadedIndex = cursor.getColumnIndex("isDownloaded");
    final int pageTypeIndex = cursor.getColumnIndex("pageType");
    final int urlIndex = cursor.getColumnIndex("url");
    final int keyIndex = cursor.getColumnIndex("key");
    final int isFromZipIndex = cursor.getColumnIndex("isFromZip");
    final int isEncryptedIndex = cursor.getColumnIndex("isEncrypted");
    if (idIndex != -1) {
      // getString returns null for a NULL column, so a NULL id stays null on the entity.
      entity.setId(cursor.getString(idIndex));
    }
    if (loadedSafelyIndex != -1) {
      final int _tmp;
      _tmp = cursor.getInt(loadedSafelyIndex);
      // Example: a stored 1 gives true and a stored 0 gives false, mirroring the 1/0 binding on
      // insert.
      entity.setLoadedSafely(_tmp != 0);
    }
    if (mediaObjectsIndex != -1) {
      // Reverses fromMediaObjectListToString used by both write adapters; the string format in
      // this column must stay readable by this converter.
      entity.setMediaObjects(Converters.fromStringToMediaObjectList(cursor.getString(mediaObjectsIndex)));
    }
    if (mediaObjectsFileNameIndex != -1) {
      entity.setMediaObjectsFileName(cursor.getString(mediaObjectsFileNameIndex));
    }
    if (mediaObjectsUrlIndex != -1) {
      entity.setMediaObjectsUrl(cursor.getString(mediaObjectsUrlIndex));
    }
    if (pageFileNameIndex != -1) {
      entity.setPageFileName(cursor.getString(pageFileNameIndex));
    }
    if (previewIndex != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(previewIndex);
      entity.setPreview(_tmp_1 != 0);
    }
    if (suggestDoublePageModeIndex != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(suggestDoublePageModeIndex);
      entity.setSuggestDoublePageMode(_tmp_2 != 0);
    }
    if (thumbnailFileNameIndex != -1) {
      entity.setThumbnailFileName(cursor.getString(thumbnailFileNameIndex));
    }
    if (thumbnailUrlIndex != -1) {
      entity.setThumbnailUrl(cursor.getString(thumbnailUrlIndex));
    }
    if (thumbsPageIdIndex != -1) {
      entity.setThumbsPageId(cursor.getString(thumbsPageIdIndex));
    }
    if (viewIdIndex != -1) {
      entity.setViewId(cursor.getString(viewIdIndex));
    }
    if (editionGuidIndex != -1) {
      entity.setEditionGuid(cursor.getString(editionGuidIndex));
    }
    if (nameIndex != -1) {
      entity.setName(cursor.getString(nameIndex));
    }
    if (pageCountIndex != -1) {
      // getInt on a NULL column returns 0 on Android's SQLite cursor, so a missing count reads
      // back as 0 rather than failing.
      entity.setPageCount(cursor.getInt(pageCountIndex));
    }
    if (pageNumIndex != -1) {
      entity.setPageNum(cursor.getInt(pageNumIndex));
    }
    if (parentPageIndex != -1) {
      entity.setParentPage(cursor.getInt(parentPageIndex));
    }
    if (uniqueIdIndex != -1) {
      // The uniqueId column fills pubGuid, matching the write side, which binds getPubGuid into
      // uniqueId.
      entity.setPubGuid(cursor.getString(uniqueIdIndex));
    }
    if (iosPidIndex != -1) {
      entity.setIosPid(cursor.getString(iosPidIndex));
    }
    if (displayNameIndex != -1) {
      entity.setDisplayName(cursor.getString(displayNameIndex));
    }
    if (contentDirIndex != -1) {
      entity.setContentDir(cursor.getString(contentDirIndex));
    }
    if (contentTypeIndex != -1) {
      entity.setContentType(cursor.getString(contentTypeIndex));
    }
    if (fileNameIndex != -1) {
      entity.setFileName(cursor.getString(fileNameIndex));
    }
    if (isBookmarkedIndex != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(isBookmarkedIndex);
      entity.setIsBookmarked(_tmp_3 != 0);
    }
    if (isDownloadedIndex != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(isDownloadedIndex);
      entity.setIsDownloaded(_tmp_4 != 0);
    }
    if (pageTypeIndex != -1) {
      entity.setPageType(cursor.getString(pageTypeIndex));
    }
    if (urlIndex != -1) {
      entity.setUrl(cursor.getString(urlIndex));
    }
    if (keyIndex != -1) {
      entity.setKey(cursor.getString(keyIndex));
    }
    if (isFromZipIndex != -1) {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(isFromZipIndex);
      entity.setIsFromZip(_tmp_5 != 0);
    }
    if (isEncryptedIndex != -1) {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(isEncryptedIndex);
      entity.setIsEncrypted(_tmp_6 != 0);
    }
    // The entity is newly constructed for every row, so no two rows of a list share one ReaderPage
    // instance.
    return entity;
  }
}

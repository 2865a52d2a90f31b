/*
 * Stores PopupPage objects in the PopupPage SQLite table and reads them back, implementing the
 * abstract PopupPageDao on top of androidx.room and the shared RoomDatabase. Writes go through
 * three adapters built once in the constructor: an insert that skips conflicting rows, a delete
 * keyed on id, and an update keyed on id that replaces conflicting rows. The insert and update
 * bind steps set all 32 columns in the same order as their SQL text. Each write method and each
 * wrapped parent helper runs inside a transaction, so an exception before setTransactionSuccessful
 * rolls the work back. Reads run a caller-built query and map each cursor row through
 * readPopupPage, either once or as LiveData that reruns when the ReaderEdition, ReaderPage or
 * PopupPage tables change.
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

import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopupPageDao_Impl extends PopupPageDao {
  // Database shared by every method here; it supplies the transactions, the cursor queries and the
  // invalidation tracker behind the LiveData results.
  private final RoomDatabase __db;

  // Writes one row per page with INSERT OR IGNORE; used by both insert overloads.
  private final EntityInsertionAdapter<PopupPage> __insertionAdapterOfPopupPage;

  // Deletes rows by id only; used by both delete overloads that take PopupPage values.
  private final EntityDeletionOrUpdateAdapter<PopupPage> __deletionAdapterOfPopupPage;

  // Rewrites a whole row by id; used by both update overloads.
  private final EntityDeletionOrUpdateAdapter<PopupPage> __updateAdapterOfPopupPage;

  // The three adapters are created here once against the given database and then reused by every
  // later insert, delete and update call.
  public PopupPageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 32 in bind must match the column list in createQuery one to one, so a
    // column added to or moved in the SQL needs the same change in bind and in the update adapter.
    this.__insertionAdapterOfPopupPage = new EntityInsertionAdapter<PopupPage>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a primary-key or unique constraint instead
        // of failing, and the row already stored stays as it was.
        return "INSERT OR IGNORE INTO `PopupPage` (`id`,`customUniqueId`,`author`,`loadedSafely`,`mediaObjects`,`mediaObjectsFileName`,`mediaObjectsUrl`,`pageFileName`,`preview`,`suggestDoublePageMode`,`thumbnailFileName`,`thumbnailUrl`,`thumbsPageId`,`viewId`,`editionGuid`,`name`,`pageCount`,`pageNum`,`parentPage`,`uniqueId`,`iosPid`,`displayName`,`contentDir`,`contentType`,`fileName`,`isBookmarked`,`isDownloaded`,`pageType`,`url`,`key`,`isFromZip`,`isEncrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopupPage value) {
        // A null string is bound as SQL NULL because bindString does not accept null; the same
        // check repeats for every text column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCustomUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomUniqueId());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        // Booleans are stored as the integers 1 or 0; readPopupPage turns any non-zero value back
        // into true.
        final int _tmp;
        _tmp = value.isLoadedSafely() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        // The media object list is stored as one text column through Converters; when the
        // converter gives null, the column is set to NULL.
        _tmp_1 = Converters.fromMediaObjectListToString(value.getMediaObjects());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMediaObjectsFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaObjectsFileName());
        }
        if (value.getMediaObjectsUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediaObjectsUrl());
        }
        if (value.getPageFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPageFileName());
        }
        final int _tmp_2;
        _tmp_2 = value.isPreview() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSuggestDoublePageMode() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getThumbnailFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailFileName());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbnailUrl());
        }
        if (value.getThumbsPageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbsPageId());
        }
        if (value.getViewId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getViewId());
        }
        if (value.getEditionGuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEditionGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        // Page count, page number and parent page are bound as numbers with no null check, so
        // these columns always receive a value, 0 included.
        stmt.bindLong(17, value.getPageCount());
        stmt.bindLong(18, value.getPageNum());
        stmt.bindLong(19, value.getParentPage());
        // Column 20 is named uniqueId in the SQL but is filled from getPubGuid; readPopupPage
        // reads uniqueId back into setPubGuid, so both sides stay paired.
        if (value.getPubGuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPubGuid());
        }
        if (value.getIosPid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIosPid());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFileName());
        }
        final int _tmp_4;
        _tmp_4 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getPageType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKey());
        }
        final int _tmp_6;
        _tmp_6 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(31, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
      }
    };
    // Only the id takes part in a delete. A page whose id is null binds NULL, and because `id =
    // NULL` is never true in SQL, no row is removed.
    this.__deletionAdapterOfPopupPage = new EntityDeletionOrUpdateAdapter<PopupPage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PopupPage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopupPage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The update rewrites all 32 columns of the row whose id matches, then binds that id again as
    // value 33 for the WHERE clause.
    this.__updateAdapterOfPopupPage = new EntityDeletionOrUpdateAdapter<PopupPage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row on a unique constraint,
        // SQLite deletes that other row and carries on with the update.
        return "UPDATE OR REPLACE `PopupPage` SET `id` = ?,`customUniqueId` = ?,`author` = ?,`loadedSafely` = ?,`mediaObjects` = ?,`mediaObjectsFileName` = ?,`mediaObjectsUrl` = ?,`pageFileName` = ?,`preview` = ?,`suggestDoublePageMode` = ?,`thumbnailFileName` = ?,`thumbnailUrl` = ?,`thumbsPageId` = ?,`viewId` = ?,`editionGuid` = ?,`name` = ?,`pageCount` = ?,`pageNum` = ?,`parentPage` = ?,`uniqueId` = ?,`iosPid` = ?,`displayName` = ?,`contentDir` = ?,`contentType` = ?,`fileName` = ?,`isBookmarked` = ?,`isDownloaded` = ?,`pageType` = ?,`url` = ?,`key` = ?,`isFromZip` = ?,`isEncrypted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopupPage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCustomUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomUniqueId());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAuthor());
        }
        final int _tmp;
        _tmp = value.isLoadedSafely() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        _tmp_1 = Converters.fromMediaObjectListToString(value.getMediaObjects());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMediaObjectsFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMediaObjectsFileName());
        }
        if (value.getMediaObjectsUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMediaObjectsUrl());
        }
        if (value.getPageFileName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPageFileName());
        }
        final int _tmp_2;
        _tmp_2 = value.isPreview() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSuggestDoublePageMode() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.getThumbnailFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThumbnailFileName());
        }
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThumbnailUrl());
        }
        if (value.getThumbsPageId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getThumbsPageId());
        }
        if (value.getViewId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getViewId());
        }
        if (value.getEditionGuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEditionGuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        stmt.bindLong(17, value.getPageCount());
        stmt.bindLong(18, value.getPageNum());
        stmt.bindLong(19, value.getParentPage());
        if (value.getPubGuid() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPubGuid());
        }
        if (value.getIosPid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIosPid());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFileName());
        }
        final int _tmp_4;
        _tmp_4 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        if (value.getPageType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getKey());
        }
        final int _tmp_6;
        _tmp_6 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(31, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        // Placeholder 33 is the WHERE key. It comes from the same getId as placeholder 1, so the
        // SET leaves id unchanged, and a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getId());
        }
      }
    };
  }

  // Inserts one page in its own transaction and returns its new rowid, or -1 when OR IGNORE
  // skipped the row because of a conflict.
  @Override
  public long insert(final PopupPage page) {
    // Throws when called from a context that inherits a suspending transaction, since this
    // blocking call cannot take part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPopupPage.insertAndReturnId(page);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from the adapter
      // skips that call, so the insert is rolled back.
      __db.endTransaction();
    }
  }

  // Inserts all pages in one transaction and returns one id per input page in iteration order,
  // with -1 for each page skipped by OR IGNORE; for example three pages where the second conflicts
  // give {r1, -1, r3}.
  @Override
  public long[] insert(final List<PopupPage> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfPopupPage.insertAndReturnIdsArray(pages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row that has this page's id; no other field of the page is used.
  @Override
  public void delete(final PopupPage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPopupPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each page by id inside one transaction, so either every deletion commits or, on an
  // exception, none does.
  @Override
  public void delete(final List<PopupPage> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPopupPage.handleMultiple(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same id with every field of page; if no row has that
  // id, nothing changes and nothing is inserted.
  @Override
  public void update(final PopupPage page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPopupPage.handle(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the pages one after another within a single transaction, with the same all-or-nothing
  // outcome on an exception.
  @Override
  public void update(final List<PopupPage> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPopupPage.handleMultiple(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent implementation inside a transaction, so all database work done during that
  // call commits or rolls back together. Unlike the write methods above, it makes no
  // suspending-transaction check.
  @Override
  public List<LiveData<PopupPage>> getDistinctPages(String collectionPageId, String pubGuid) {
    __db.beginTransaction();
    try {
      List<LiveData<PopupPage>> _result = super.getDistinctPages(collectionPageId, pubGuid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent bulk insert in one transaction, so every write made during the call commits
  // together or not at all.
  @Override
  public void insertPages(List<? extends PopupPage> pages) {
    __db.beginTransaction();
    try {
      super.insertPages(pages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the parent upsert in one transaction, so any read and write it performs for the page are
  // applied as one unit.
  @Override
  public void upsertPage(PopupPage page) {
    __db.beginTransaction();
    try {
      super.upsertPage(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a caller-built query and maps only the first row. It returns null when there are no rows,
  // and any further rows are ignored.
  @Override
  PopupPage get(SupportSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // With false and null, the cursor is used as returned, with no copy and no cancellation
    // signal; the finally block below closes it even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
    try {
      final PopupPage _result;
      if (_cursor.moveToFirst()) {
        _result = readPopupPage(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Maps every row in cursor order. An empty result gives an empty list, never null.
  @Override
  List<PopupPage> getList(SupportSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
    try {
      // The list is sized from the row count before the loop, so adding the rows does not make it
      // grow.
      final List<PopupPage> _result = new ArrayList<PopupPage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopupPage _item;
        _item = readPopupPage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns LiveData that runs the query on Room's query executor while it has observers. The
  // query reruns whenever the tracker reports a change to any of the three listed tables, and the
  // LiveData emits null when no row matches.
  @Override
  LiveData<PopupPage> getLive(SupportSQLiteQuery internalQuery) {
    // The invalidation tracker watches only this table list, so a change to a table outside these
    // three does not trigger a refresh. The false flag runs each refresh outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<PopupPage>() {
      @Override
      public PopupPage call() throws Exception {
        // Each refresh opens a new cursor and closes it in finally, so no cursor is kept between
        // emissions.
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final PopupPage _result;
          if (_cursor.moveToFirst()) {
            _result = readPopupPage(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Watches the same three tables as getLive but emits the full mapped list on each refresh, which
  // is empty rather than null when no rows match.
  @Override
  LiveData<List<PopupPage>> getLiveList(SupportSQLiteQuery internalQuery) {
    // The table list and the false flag have the same meaning as in getLive; a query reading any
    // other table will not refresh on that table's changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<List<PopupPage>>() {
      @Override
      public List<PopupPage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final List<PopupPage> _result = new ArrayList<PopupPage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PopupPage _item;
            _item = readPopupPage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs the query through a cursor and reports its first column. It returns true when the first
  // row holds a non-zero integer there, false for 0 or NULL, and false when the query yields no
  // rows; for example a first row of 3 gives true.
  @Override
  public boolean delete(SupportSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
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

  // Returns true only when the first column of the first row is a non-zero integer; a NULL reads
  // as 0, and an empty result is reported as false rather than as an error.
  @Override
  public boolean isBookmarkedQuery(SupportSQLiteQuery simpleSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, simpleSQLiteQuery, false, null);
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

  // Builds one PopupPage from the cursor's current row, so the caller must have moved onto a row
  // first. Columns are found by name, so the query may select them in any order or only some of
  // them.
  private PopupPage readPopupPage(final Cursor _cursor) {
    // getColumnIndex gives -1 for a column the query did not select; the checks below then skip
    // that setter, and the field keeps the value a new PopupPage starts with.
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfCustomUniqueId = _cursor.getColumnIndex("customUniqueId");
    final int _cursorIndexOfAuthor = _cursor.getColumnIndex("author");
    final int _cursorIndexOfLoadedSafely = _cursor.getColumnIndex("loadedSafely");
    final int _cursorIndexOfMediaObjects = _cursor.getColumnIndex("mediaObjects");
    final int _cursorIndexOfMediaObjectsFileName = _cursor.getColumnIndex("mediaObjectsFileName");
    final int _cursorIndexOfMediaObjectsUrl = _cursor.getColumnIndex("mediaObjectsUrl");
    final int _cursorIndexOfPageFileName = _cursor.getColumnIndex("pageFileName");
    final int _cursorIndexOfPreview = _cursor.getColumnIndex("preview");
    final int _cursorIndexOfSuggestDoublePageMode = _cursor.getColumnIndex("suggestDoublePageMode");
    final int _cursorIndexOfThumbnailFileName = _cursor.getColumnIndex("thumbnailFileName");
    final int _cursorIndexOfThumbnailUrl = _cursor.getColumnIndex("thumbnailUrl");
    final int _cursorIndexOfThumbsPageId = _cursor.getColumnIndex("thumbsPageId");
    final int _cursorIndexOfViewId = _cursor.getColumnIndex("viewId");
    final int _cursorIndexOfEditionGuid = _cursor.getColumnIndex("editionGuid");
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    final int _cursorIndexOfPageCount = _cursor.getColumnIndex("pageCount");
    final int _cursorIndexOfPageNum = _cursor.getColumnIndex("pageNum");
    final int _cursorIndexOfParentPage = _cursor.getColumnIndex("parentPage");
    // The uniqueId column feeds setPubGuid, matching position 20 on the write side.
    final int _cursorIndexOfPubGuid = _cursor.getColumnIndex("uniqueId");
    final int _cursorIndexOfIosPid = _cursor.getColumnIndex("iosPid");
    final int _cursorIndexOfDisplayName = _cursor.getColumnIndex("displayName");
    final int _cursorIndexOfContentDir = _cursor.getColumnIndex("contentDir");
    final int _cursorIndexOfContentType = _cursor.getColumnIndex("contentType");
    final int _cursorIndexOfFileName = _cursor.getColumnIndex("fileName");
    final int _cursorIndexOfIsBookmarked = _cursor.getColumnIndex("isBookmarked");
    final int _cursorIndexOfIsDownloaded = _cursor.getColumnIndex("isDownloaded");
    final int _cursorIndexOfPageType = _cursor.getColumnIndex("pageType");
    final int _cursorIndexOfUrl = _cursor.getColumnIndex("url");
    final int _cursorIndexOfKey = _cursor.getColumnIndex("key");
    final int _cursorIndexOfIsFromZip = _cursor.getColumnIndex("isFromZip");
    final int _cursorIndexOfIsEncrypted = _cursor.getColumnIndex("isEncrypted");
    final PopupPage _item_1;
    _item_1 = new PopupPage();
    // getString returns null for an SQL NULL, so text columns that hold NULL come back as null
    // fields.
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = _cursor.getString(_cursorIndexOfId);
      _item_1.setId(_tmpId);
    }
    if (_cursorIndexOfCustomUniqueId != -1) {
      final String _tmpCustomUniqueId;
      _tmpCustomUniqueId = _cursor.getString(_cursorIndexOfCustomUniqueId);
      _item_1.setCustomUniqueId(_tmpCustomUniqueId);
    }
    if (_cursorIndexOfAuthor != -1) {
      final String _tmpAuthor;
      _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
      _item_1.setAuthor(_tmpAuthor);
    }
    // Any non-zero stored integer reads as true; a NULL reads as 0 and so as false.
    if (_cursorIndexOfLoadedSafely != -1) {
      final boolean _tmpLoadedSafely;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfLoadedSafely);
      _tmpLoadedSafely = _tmp != 0;
      _item_1.setLoadedSafely(_tmpLoadedSafely);
    }
    // Converters turns the stored text back into the media object list, the reverse of the
    // conversion done in bind.
    if (_cursorIndexOfMediaObjects != -1) {
      final String _tmp_1;
      _tmp_1 = _cursor.getString(_cursorIndexOfMediaObjects);
      _item_1.setMediaObjects(Converters.fromStringToMediaObjectList(_tmp_1));
    }
    if (_cursorIndexOfMediaObjectsFileName != -1) {
      final String _tmpMediaObjectsFileName;
      _tmpMediaObjectsFileName = _cursor.getString(_cursorIndexOfMediaObjectsFileName);
      _item_1.setMediaObjectsFileName(_tmpMediaObjectsFileName);
    }
    if (_cursorIndexOfMediaObjectsUrl != -1) {
      final String _tmpMediaObjectsUrl;
      _tmpMediaObjectsUrl = _cursor.getString(_cursorIndexOfMediaObjectsUrl);
      _item_1.setMediaObjectsUrl(_tmpMediaObjectsUrl);
    }
    if (_cursorIndexOfPageFileName != -1) {
      final String _tmpPageFileName;
      _tmpPageFileName = _cursor.getString(_cursorIndexOfPageFileName);
      _item_1.setPageFileName(_tmpPageFileName);
    }
    if (_cursorIndexOfPreview != -1) {
      final boolean _tmpPreview;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
      _tmpPreview = _tmp_2 != 0;
      _item_1.setPreview(_tmpPreview);
    }
    if (_cursorIndexOfSuggestDoublePageMode != -1) {
      final boolean _tmpSuggestDoublePageMode;
      final int _tmp_3;
      _tmp_3 = _cursor.getInt(_cursorIndexOfSuggestDoublePageMode);
      _tmpSuggestDoublePageMode = _tmp_3 != 0;
      _item_1.setSuggestDoublePageMode(_tmpSuggestDoublePageMode);
    }
    if (_cursorIndexOfThumbnailFileName != -1) {
      final String _tmpThumbnailFileName;
      _tmpThumbnailFileName = _cursor.getString(_cursorIndexOfThumbnailFileName);
      _item_1.setThumbnailFileName(_tmpThumbnailFileName);
    }
    if (_cursorIndexOfThumbnailUrl != -1) {
      final String _tmpThumbnailUrl;
      _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
      _item_1.setThumbnailUrl(_tmpThumbnailUrl);
    }
    if (_cursorIndexOfThumbsPageId != -1) {
      final String _tmpThumbsPageId;
      _tmpThumbsPageId = _cursor.getString(_cursorIndexOfThumbsPageId);
      _item_1.setThumbsPageId(_tmpThumbsPageId);
    }
    if (_cursorIndexOfViewId != -1) {
      final String _tmpViewId;
      _tmpViewId = _cursor.getString(_cursorIndexOfViewId);
      _item_1.setViewId(_tmpViewId);
    }
    if (_cursorIndexOfEditionGuid != -1) {
      final String _tmpEditionGuid;
      _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
      _item_1.setEditionGuid(_tmpEditionGuid);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      _item_1.setName(_tmpName);
    }
    // getInt gives 0 for an SQL NULL, so a NULL count reads as 0 and cannot be told apart from a
    // stored 0.
    if (_cursorIndexOfPageCount != -1) {
      final int _tmpPageCount;
      _tmpPageCount = _cursor.getInt(_cursorIndexOfPageCount);
      _item_1.setPageCount(_tmpPageCount);
    }
    if (_cursorIndexOfPageNum != -1) {
      final int _tmpPageNum;
      _tmpPageNum = _cursor.getInt(_cursorIndexOfPageNum);
      _item_1.setPageNum(_tmpPageNum);
    }
    if (_cursorIndexOfParentPage != -1) {
      final int _tmpParentPage;
      _tmpParentPage = _cursor.getInt(_cursorIndexOfParentPage);
      _item_1.setParentPage(_tmpParentPage);
    }
    // Sets the pub GUID from the uniqueId index found above, not from a column named pubGuid.
    if (_cursorIndexOfPubGuid != -1) {
      final String _tmpPubGuid;
      _tmpPubGuid = _cursor.getString(_cursorIndexOfPubGuid);
      _item_1.setPubGuid(_tmpPubGuid);
    }
    if (_cursorIndexOfIosPid != -1) {
      final String _tmpIosPid;
      _tmpIosPid = _cursor.getString(_cursorIndexOfIosPid);
      _item_1.setIosPid(_tmpIosPid);
    }
    if (_cursorIndexOfDisplayName != -1) {
      final String _tmpDisplayName;
      _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
      _item_1.setDisplayName(_tmpDisplayName);
    }
    if (_cursorIndexOfContentDir != -1) {
      final String _tmpContentDir;
      _tmpContentDir = _cursor.getString(_cursorIndexOfContentDir);
      _item_1.setContentDir(_tmpContentDir);
    }
    if (_cursorIndexOfContentType != -1) {
      final String _tmpContentType;
      _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
      _item_1.setContentType(_tmpContentType);
    }
    if (_cursorIndexOfFileName != -1) {
      final String _tmpFileName;
      _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
      _item_1.setFileName(_tmpFileName);
    }
    if (_cursorIndexOfIsBookmarked != -1) {
      final boolean _tmpIsBookmarked;
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfIsBookmarked);
      _tmpIsBookmarked = _tmp_4 != 0;
      _item_1.setIsBookmarked(_tmpIsBookmarked);
    }
    if (_cursorIndexOfIsDownloaded != -1) {
      final boolean _tmpIsDownloaded;
      final int _tmp_5;
      _tmp_5 = _cursor.getInt(_cursorIndexOfIsDownloaded);
      _tmpIsDownloaded = _tmp_5 != 0;
      _item_1.setIsDownloaded(_tmpIsDownloaded);
    }
    if (_cursorIndexOfPageType != -1) {
      final String _tmpPageType;
      _tmpPageType = _cursor.getString(_cursorIndexOfPageType);
      _item_1.setPageType(_tmpPageType);
    }
    if (_cursorIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
      _item_1.setUrl(_tmpUrl);
    }
    if (_cursorIndexOfKey != -1) {
      final String _tmpKey;
      _tmpKey = _cursor.getString(_cursorIndexOfKey);
      _item_1.setKey(_tmpKey);
    }
    if (_cursorIndexOfIsFromZip != -1) {
      final boolean _tmpIsFromZip;
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromZip);
      _tmpIsFromZip = _tmp_6 != 0;
      _item_1.setIsFromZip(_tmpIsFromZip);
    }
    if (_cursorIndexOfIsEncrypted != -1) {
      final boolean _tmpIsEncrypted;
      final int _tmp_7;
      _tmp_7 = _cursor.getInt(_cursorIndexOfIsEncrypted);
      _tmpIsEncrypted = _tmp_7 != 0;
      _item_1.setIsEncrypted(_tmpIsEncrypted);
    }
    // A new PopupPage is built on every call and nothing is cached, so callers each get their own
    // object.
    return _item_1;
  }
}

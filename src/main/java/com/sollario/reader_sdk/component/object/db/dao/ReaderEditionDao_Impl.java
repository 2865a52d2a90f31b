/*
 * Implements ReaderEditionDao on a Room database. Three statement adapters map a ReaderEdition's
 * 23 fields to positional SQL parameters for insert, delete by id and update by id, and each write
 * runs in its own transaction. Read methods take either an edition id or a ready-built
 * SupportSQLiteQuery, run it through DBUtil.query, and rebuild ReaderEdition objects with one
 * cursor converter that skips any column the query did not select. The LiveData variants rerun
 * their query whenever the ReaderEdition, ReaderPage or PopupPage table changes. Every method
 * works through the single database handle in __db, and each SQL column list must stay in step
 * with its bind indexes.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderEditionDao_Impl extends ReaderEditionDao {
  // Database that every adapter and query runs against; write methods open and close their
  // transactions on it directly.
  private final RoomDatabase __db;

  // Uses INSERT OR IGNORE, so a row that would break a uniqueness constraint is skipped rather
  // than raising an error.
  private final EntityInsertionAdapter<ReaderEdition> __insertionAdapterOfReaderEdition;

  // Deletes by id only, so every other field of the object passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<ReaderEdition> __deletionAdapterOfReaderEdition;

  // Uses UPDATE OR REPLACE: if the new values clash with another row's uniqueness constraint, that
  // other row is removed and the update does not fail.
  private final EntityDeletionOrUpdateAdapter<ReaderEdition> __updateAdapterOfReaderEdition;

  // Only builds the three adapters around the given database; no SQL runs until a write method
  // calls one of them.
  public ReaderEditionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaderEdition = new EntityInsertionAdapter<ReaderEdition>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three columns in a fixed order; bind() below fills indexes 1 to 23 in exactly
        // this order, so adding or moving a column means changing the list and every later index.
        return "INSERT OR IGNORE INTO `ReaderEdition` (`id`,`lastModifiedString`,`popupListFileName`,`popupListUrl`,`publicationName`,`sections`,`date`,`lastModified`,`name`,`pageCount`,`publicationId`,`zipUrl`,`displayName`,`contentDir`,`contentType`,`fileName`,`isBookmarked`,`isDownloaded`,`pageType`,`url`,`key`,`isFromZip`,`isEncrypted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderEdition value) {
        // Each nullable string is checked first because bindString does not accept null, so a
        // missing value is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLastModifiedString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastModifiedString());
        }
        if (value.getPopupListFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPopupListFileName());
        }
        if (value.getPopupListUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPopupListUrl());
        }
        if (value.getPublicationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublicationName());
        }
        // The sections list is stored as a single string built by Converters, and a null result is
        // stored as NULL; the converter at the end of the class reverses this.
        final String _tmp = Converters.fromReaderSectionListToString(value.getSections());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        // lastModified and pageCount are primitives, so they are bound directly with no null
        // check.
        stmt.bindLong(8, value.getLastModified());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getPageCount());
        if (value.getPublicationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublicationId());
        }
        if (value.getZipUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZipUrl());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFileName());
        }
        // Booleans are stored as the integers 1 and 0; reading them back treats any non-zero value
        // as true.
        final int _tmp_1 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getPageType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getKey());
        }
        final int _tmp_3 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
      }
    };
    this.__deletionAdapterOfReaderEdition = new EntityDeletionOrUpdateAdapter<ReaderEdition>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. A null id binds NULL, and because `id = NULL` is never
        // true in SQL, nothing is deleted.
        return "DELETE FROM `ReaderEdition` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderEdition value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfReaderEdition = new EntityDeletionOrUpdateAdapter<ReaderEdition>(__db) {
      @Override
      public String createQuery() {
        // Uses 24 parameters: indexes 1 to 23 set the columns in the same order as the insert, and
        // index 24 is the WHERE id. Both come from the same getId(), so a row's id cannot be
        // changed through this statement.
        return "UPDATE OR REPLACE `ReaderEdition` SET `id` = ?,`lastModifiedString` = ?,`popupListFileName` = ?,`popupListUrl` = ?,`publicationName` = ?,`sections` = ?,`date` = ?,`lastModified` = ?,`name` = ?,`pageCount` = ?,`publicationId` = ?,`zipUrl` = ?,`displayName` = ?,`contentDir` = ?,`contentType` = ?,`fileName` = ?,`isBookmarked` = ?,`isDownloaded` = ?,`pageType` = ?,`url` = ?,`key` = ?,`isFromZip` = ?,`isEncrypted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderEdition value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLastModifiedString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastModifiedString());
        }
        if (value.getPopupListFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPopupListFileName());
        }
        if (value.getPopupListUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPopupListUrl());
        }
        if (value.getPublicationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPublicationName());
        }
        final String _tmp = Converters.fromReaderSectionListToString(value.getSections());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDate());
        }
        stmt.bindLong(8, value.getLastModified());
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        stmt.bindLong(10, value.getPageCount());
        if (value.getPublicationId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublicationId());
        }
        if (value.getZipUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getZipUrl());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayName());
        }
        if (value.getContentDir() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentDir());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFileName());
        }
        final int _tmp_1 = value.isBookmarked() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2 = value.isDownloaded() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getPageType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPageType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrl());
        }
        if (value.getKey() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getKey());
        }
        final int _tmp_3 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
        final int _tmp_4 = value.isEncrypted() ? 1 : 0;
        stmt.bindLong(23, _tmp_4);
        // Binds the id a second time, for the WHERE clause at index 24.
        if (value.getId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final ReaderEdition item) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Marking the transaction successful is reached only if the insert did not throw.
    // endTransaction in the finally block then commits, or rolls back if an exception occurred.
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row.
      long _result = __insertionAdapterOfReaderEdition.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<ReaderEdition> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction, so an exception on any item rolls back all of
      // them. The result holds one id per item, in list order.
      long[] _result = __insertionAdapterOfReaderEdition.insertAndReturnIdsArray(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReaderEdition item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of affected rows, but that count is discarded, so the caller
      // cannot tell whether a row matched.
      __deletionAdapterOfReaderEdition.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ReaderEdition> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every item inside the same transaction, so a failure on one item leaves all of
      // them in place.
      __deletionAdapterOfReaderEdition.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReaderEdition item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches by id; if no row has that id, nothing changes and no row is inserted.
      __updateAdapterOfReaderEdition.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<ReaderEdition> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates every item inside one transaction, so the updates apply together or not at all.
      __updateAdapterOfReaderEdition.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getPubGuidForEditionGuid(final String editionGuid) {
    // Single-column lookup by edition id. It returns null both when no row matches and when the
    // stored publicationId is NULL, and callers cannot tell these two cases apart.
    final String _sql = "SELECT publicationId FROM ReaderEdition WHERE id=?";
    // Takes a pooled statement with room for one argument; the release() in the finally block
    // hands it back, even when the query throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (editionGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionGuid);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false for maybeCopy keeps the live cursor instead of copying it into memory; it is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; if several rows share the id, SQLite decides which one is
      // returned.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getPopupListUrlForEditionGuid(final String editionGuid) {
    // Same pattern as the publication lookup: null if the id is absent, if the id is null, or if
    // the stored URL is NULL.
    final String _sql = "SELECT popupListUrl FROM ReaderEdition WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (editionGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, editionGuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a caller-built query and converts only its first row, returning null on an empty result.
  // Because the converter reads columns by name, the query may select any subset of columns.
  @Override
  ReaderEdition get(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _internalCursor = DBUtil.query(__db, query, false, null);
    try {
      final Cursor _cursor = _internalCursor;
      final ReaderEdition _result;
      if(_cursor.moveToFirst()) {
        _result =__entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderEdition(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _internalCursor.close();
    }
  }

  @Override
  List<ReaderEdition> getList(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _internalCursor = DBUtil.query(__db, query, false, null);
    try {
      final Cursor _cursor = _internalCursor;
      // The list is pre-sized from the cursor's row count; an empty result gives an empty list,
      // never null.
      final List<ReaderEdition> _result = new ArrayList<ReaderEdition>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderEdition(_cursor));
      }
      return _result;
    } finally {
      _internalCursor.close();
    }
  }

  @Override
  LiveData<ReaderEdition> getLive(final SupportSQLiteQuery internalQuery) {
    // Observes three tables, so a change to ReaderPage or PopupPage also reruns this edition query
    // and pushes a new value. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<ReaderEdition>() {
      @Override
      public ReaderEdition call() throws Exception {
        // Each time the table tracker fires, the same query object is run again on a fresh cursor,
        // and that cursor is closed before the value is delivered.
        final Cursor _internalCursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final Cursor _cursor = _internalCursor;
          final ReaderEdition _result;
          if(_cursor.moveToFirst()) {
            _result =__entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderEdition(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _internalCursor.close();
        }
      }
    });
  }

  @Override
  LiveData<List<ReaderEdition>> getLiveList(final SupportSQLiteQuery internalQuery) {
    // List form of the observed query: it watches the same three tables and emits a new list,
    // possibly empty, after each change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ReaderEdition","ReaderPage","PopupPage"}, false, new Callable<List<ReaderEdition>>() {
      @Override
      public List<ReaderEdition> call() throws Exception {
        final Cursor _internalCursor = DBUtil.query(__db, internalQuery, false, null);
        try {
          final Cursor _cursor = _internalCursor;
          final List<ReaderEdition> _result = new ArrayList<ReaderEdition>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderEdition(_cursor));
          }
          return _result;
        } finally {
          _internalCursor.close();
        }
      }
    });
  }

  @Override
  public boolean delete(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _internalCursor = DBUtil.query(__db, query, false, null);
    try {
      final Cursor _cursor = _internalCursor;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        return _tmp != 0;
      } else {
        return false;
      }
    } finally {
      _internalCursor.close();
    }
  }

  @Override
  public boolean isBookmarkedQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _internalCursor = DBUtil.query(__db, query, false, null);
    try {
      final Cursor _cursor = _internalCursor;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        return _tmp != 0;
      } else {
        return false;
      }
    } finally {
      _internalCursor.close();
    }
  }

  // Looks up every column by name. getColumnIndex returns -1 for a column the query did not
  // select, and that field's setter is then skipped, so it keeps the value set by new
  // ReaderEdition(). The lookups run again for each row.
  private ReaderEdition __entityCursorConverter_comSollarioReaderSdkComponentObjectContentReaderEdition(Cursor cursor) {
    final int _columnIndexOfId = cursor.getColumnIndex("id");
    final int _columnIndexOfLastModifiedString = cursor.getColumnIndex("lastModifiedString");
    final int _columnIndexOfPopupListFileName = cursor.getColumnIndex("popupListFileName");
    final int _columnIndexOfPopupListUrl = cursor.getColumnIndex("popupListUrl");
    final int _columnIndexOfPublicationName = cursor.getColumnIndex("publicationName");
    final int _columnIndexOfSections = cursor.getColumnIndex("sections");
    final int _columnIndexOfDate = cursor.getColumnIndex("date");
    final int _columnIndexOfLastModified = cursor.getColumnIndex("lastModified");
    final int _columnIndexOfName = cursor.getColumnIndex("name");
    final int _columnIndexOfPageCount = cursor.getColumnIndex("pageCount");
    final int _columnIndexOfPublicationId = cursor.getColumnIndex("publicationId");
    final int _columnIndexOfZipUrl = cursor.getColumnIndex("zipUrl");
    final int _columnIndexOfDisplayName = cursor.getColumnIndex("displayName");
    final int _columnIndexOfContentDir = cursor.getColumnIndex("contentDir");
    final int _columnIndexOfContentType = cursor.getColumnIndex("contentType");
    final int _columnIndexOfFileName = cursor.getColumnIndex("fileName");
    final int _columnIndexOfIsBookmarked = cursor.getColumnIndex("isBookmarked");
    final int _columnIndexOfIsDownloaded = cursor.getColumnIndex("isDownloaded");
    final int _columnIndexOfPageType = cursor.getColumnIndex("pageType");
    final int _columnIndexOfUrl = cursor.getColumnIndex("url");
    final int _columnIndexOfKey = cursor.getColumnIndex("key");
    final int _columnIndexOfIsFromZip = cursor.getColumnIndex("isFromZip");
    final int _columnIndexOfIsEncrypted = cursor.getColumnIndex("isEncrypted");
    // A fresh entity per row, so rows never share state and fields the query omitted keep the
    // constructor's defaults.
    final ReaderEdition _entity = new ReaderEdition();
    if (_columnIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_columnIndexOfId);
      _entity.setId(_tmpId);
    }
    if (_columnIndexOfLastModifiedString != -1) {
      final String _tmpLastModifiedString;
      _tmpLastModifiedString = cursor.getString(_columnIndexOfLastModifiedString);
      _entity.setLastModifiedString(_tmpLastModifiedString);
    }
    if (_columnIndexOfPopupListFileName != -1) {
      final String _tmpPopupListFileName;
      _tmpPopupListFileName = cursor.getString(_columnIndexOfPopupListFileName);
      _entity.setPopupListFileName(_tmpPopupListFileName);
    }
    if (_columnIndexOfPopupListUrl != -1) {
      final String _tmpPopupListUrl;
      _tmpPopupListUrl = cursor.getString(_columnIndexOfPopupListUrl);
      _entity.setPopupListUrl(_tmpPopupListUrl);
    }
    if (_columnIndexOfPublicationName != -1) {
      final String _tmpPublicationName;
      _tmpPublicationName = cursor.getString(_columnIndexOfPublicationName);
      _entity.setPublicationName(_tmpPublicationName);
    }
    if (_columnIndexOfSections != -1) {
      final String _tmp;
      _tmp = cursor.getString(_columnIndexOfSections);
      // Turns the stored sections string back into a list through Converters, the inverse of the
      // conversion used when binding.
      _entity.setSections(Converters.fromStringToReaderSectionList(_tmp));
    }
    if (_columnIndexOfDate != -1) {
      final String _tmpDate;
      _tmpDate = cursor.getString(_columnIndexOfDate);
      _entity.setDate(_tmpDate);
    }
    if (_columnIndexOfLastModified != -1) {
      final long _tmpLastModified;
      // Read with getLong to match the bindLong used when writing.
      _tmpLastModified = cursor.getLong(_columnIndexOfLastModified);
      _entity.setLastModified(_tmpLastModified);
    }
    if (_columnIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_columnIndexOfName);
      _entity.setName(_tmpName);
    }
    if (_columnIndexOfPageCount != -1) {
      final int _tmpPageCount;
      _tmpPageCount = cursor.getInt(_columnIndexOfPageCount);
      _entity.setPageCount(_tmpPageCount);
    }
    if (_columnIndexOfPublicationId != -1) {
      final String _tmpPublicationId;
      _tmpPublicationId = cursor.getString(_columnIndexOfPublicationId);
      _entity.setPublicationId(_tmpPublicationId);
    }
    if (_columnIndexOfZipUrl != -1) {
      final String _tmpZipUrl;
      _tmpZipUrl = cursor.getString(_columnIndexOfZipUrl);
      _entity.setZipUrl(_tmpZipUrl);
    }
    if (_columnIndexOfDisplayName != -1) {
      final String _tmpDisplayName;
      _tmpDisplayName = cursor.getString(_columnIndexOfDisplayName);
      _entity.setDisplayName(_tmpDisplayName);
    }
    if (_columnIndexOfContentDir != -1) {
      final String _tmpContentDir;
      _tmpContentDir = cursor.getString(_columnIndexOfContentDir);
      _entity.setContentDir(_tmpContentDir);
    }
    if (_columnIndexOfContentType != -1) {
      final String _tmpContentType;
      _tmpContentType = cursor.getString(_columnIndexOfContentType);
      _entity.setContentType(_tmpContentType);
    }
    if (_columnIndexOfFileName != -1) {
      final String _tmpFileName;
      _tmpFileName = cursor.getString(_columnIndexOfFileName);
      _entity.setFileName(_tmpFileName);
    }
    if (_columnIndexOfIsBookmarked != -1) {
      final boolean _tmpIsBookmarked;
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_columnIndexOfIsBookmarked);
      // Any non-zero stored value, such as 1 or 2, becomes true; only 0 becomes false.
      _tmpIsBookmarked = _tmp_1 != 0;
      _entity.setIsBookmarked(_tmpIsBookmarked);
    }
    if (_columnIndexOfIsDownloaded != -1) {
      final boolean _tmpIsDownloaded;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_columnIndexOfIsDownloaded);
      _tmpIsDownloaded = _tmp_2 != 0;
      _entity.setIsDownloaded(_tmpIsDownloaded);
    }
    if (_columnIndexOfPageType != -1) {
      final String _tmpPageType;
      _tmpPageType = cursor.getString(_columnIndexOfPageType);
      _entity.setPageType(_tmpPageType);
    }
    if (_columnIndexOfUrl != -1) {
      final String _tmpUrl;
      _tmpUrl = cursor.getString(_columnIndexOfUrl);
      _entity.setUrl(_tmpUrl);
    }
    if (_columnIndexOfKey != -1) {
      final String _tmpKey;
      _tmpKey = cursor.getString(_columnIndexOfKey);
      _entity.setKey(_tmpKey);
    }
    if (_columnIndexOfIsFromZip != -1) {
      final boolean _tmpIsFromZip;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_columnIndexOfIsFromZip);
      _tmpIsFromZip = _tmp_3 != 0;
      _entity.setIsFromZip(_tmpIsFromZip);
    }
    if (_columnIndexOfIsEncrypted != -1) {
      final boolean _tmpIsEncrypted;
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_columnIndexOfIsEncrypted);
      _tmpIsEncrypted = _tmp_4 != 0;
      _entity.setIsEncrypted(_tmpIsEncrypted);
    }
    return _entity;
  }
}

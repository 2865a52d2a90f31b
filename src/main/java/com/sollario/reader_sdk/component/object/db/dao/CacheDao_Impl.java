/*
 * Stores and reads CachedObject rows in one SQLite table through Room, using the RoomDatabase
 * passed to the constructor. The constructor builds one reusable statement helper for each kind of
 * write, and the object keeps them for its whole life. Every insert, update and delete runs in its
 * own transaction, so one call either commits completely or leaves the table unchanged. Every read
 * runs a pooled one-off query, copies each row's sixteen columns onto a new CachedObject and then
 * closes its cursor and releases its query. Header maps and header lists pass through Converters
 * as single strings in both directions, and booleans are stored as 1 or 0.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the abstract CacheDao with explicit binding and cursor-mapping code. Column names,
 * bind positions and cursor lookups must agree across the insert, update and read paths, or a row
 * will not read back the way it was written. That includes the column spelled isFromZip; with its
 * trailing semicolon, which appears in the same form in every SQL string and lookup below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl extends CacheDao {
  // The database every statement runs against; write methods open and end their transactions on
  // it, and read methods query it directly.
  private final RoomDatabase __db;

  // Supplies the INSERT OR IGNORE text and binds one object's sixteen values; both insert
  // overloads go through it.
  private final EntityInsertionAdapter<CachedObject> __insertionAdapterOfCachedObject;

  // Deletes by entity but reads only the object's key, so two objects that share a key remove the
  // same row whatever their other fields hold.
  private final EntityDeletionOrUpdateAdapter<CachedObject> __deletionAdapterOfCachedObject;

  // Rewrites every column of the row whose key equals the object's key; bind positions 1 to 16
  // match the insert, and position 17 is the key for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<CachedObject> __updateAdapterOfCachedObject;

  // Compiled statement reused across deleteByKey calls; each acquire must be paired with a release
  // so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  // Compiled statement reused across deleteByPathAndFilename calls, under the same acquire and
  // release pairing as the key-based delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPathAndFilename;

  // Only stores the database and creates the helper objects. Each helper supplies its SQL through
  // createQuery when it compiles a statement, so building this object runs no SQL.
  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedObject = new EntityInsertionAdapter<CachedObject>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness or primary-key constraint on the
        // table instead of raising an error, and the existing row keeps its old values. The column
        // order here fixes bind positions 1 to 16 in bind below, so reordering columns means
        // renumbering every bind call.
        return "INSERT OR IGNORE INTO `CachedObject` (`etag`,`serverDate`,`lastModified`,`ttl`,`softTtl`,`responseHeaders`,`allResponseHeaders`,`dirPath`,`filename`,`androidDownloadId`,`key`,`type`,`url`,`hashedUrl`,`isFromCache`,`isFromZip;`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedObject value) {
        // Each nullable string binds SQL NULL explicitly because bindString rejects null; the same
        // null check repeats for every string column below.
        if (value.etag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.etag);
        }
        // serverDate, lastModified, ttl and softTtl are primitive longs, so positions 2 to 5 are
        // bound directly with no null case.
        stmt.bindLong(2, value.serverDate);
        stmt.bindLong(3, value.lastModified);
        stmt.bindLong(4, value.ttl);
        stmt.bindLong(5, value.softTtl);
        final String _tmp;
        // The header map is flattened into one text column. If the converter returns null, NULL is
        // stored, and on read a NULL column passes null back to the reverse converter.
        _tmp = Converters.fromMapStringStringToString(value.responseHeaders);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // The header list goes into column 7 the same way, and fromStringToHeaderList rebuilds it
        // on read.
        _tmp_1 = Converters.fromHeaderListToString(value.allResponseHeaders);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getDirPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDirPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilename());
        }
        // The download id is bound at position 10 into the androidDownloadId column. The column
        // name differs from the getter's name, so the cursor lookup must use androidDownloadId.
        stmt.bindLong(10, value.getDownloadId());
        // Position 11 stores the key as an ordinary column; the delete and update adapters match
        // rows on this same value.
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
        if (value.getHashedUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHashedUrl());
        }
        final int _tmp_2;
        // true is stored as 1 and false as 0, the form the read path turns back into a boolean by
        // testing against zero.
        _tmp_2 = value.isFromCache() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        // Position 16 is the last placeholder in createQuery; adding a column means adding both a
        // placeholder and a bind call.
        _tmp_3 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
      }
    };
    this.__deletionAdapterOfCachedObject = new EntityDeletionOrUpdateAdapter<CachedObject>(__db) {
      @Override
      public String createQuery() {
        // A null key binds NULL, and key = NULL is never true in SQL, so an object without a key
        // deletes nothing.
        return "DELETE FROM `CachedObject` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedObject value) {
        // Only position 1 exists in this statement, so the key is the object's whole identity for
        // deletion.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfCachedObject = new EntityDeletionOrUpdateAdapter<CachedObject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values would break a uniqueness constraint held by a
        // different row, SQLite removes that other row and then applies the update. The WHERE key
        // is bound from the same getter as the SET key, so a row is always rewritten under its
        // existing key, and this path cannot change a key.
        return "UPDATE OR REPLACE `CachedObject` SET `etag` = ?,`serverDate` = ?,`lastModified` = ?,`ttl` = ?,`softTtl` = ?,`responseHeaders` = ?,`allResponseHeaders` = ?,`dirPath` = ?,`filename` = ?,`androidDownloadId` = ?,`key` = ?,`type` = ?,`url` = ?,`hashedUrl` = ?,`isFromCache` = ?,`isFromZip;` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedObject value) {
        // Positions 1 to 16 repeat the insert binding exactly, so both writes store identical
        // column values for the same object.
        if (value.etag == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.etag);
        }
        stmt.bindLong(2, value.serverDate);
        stmt.bindLong(3, value.lastModified);
        stmt.bindLong(4, value.ttl);
        stmt.bindLong(5, value.softTtl);
        final String _tmp;
        _tmp = Converters.fromMapStringStringToString(value.responseHeaders);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromHeaderListToString(value.allResponseHeaders);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getDirPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDirPath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFilename());
        }
        // The download id goes to position 10 here as in the insert, keeping the two statements
        // aligned for the read path.
        stmt.bindLong(10, value.getDownloadId());
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrl());
        }
        if (value.getHashedUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHashedUrl());
        }
        final int _tmp_2;
        // The flags are encoded as 1 or 0 at positions 15 and 16, the same as on insert.
        _tmp_2 = value.isFromCache() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isFromZip() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        // Position 17 binds the key again for the WHERE clause. A null key matches no row, so the
        // update silently changes nothing.
        if (value.getKey() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Written as lower-case cachedobject; SQLite table names are case-insensitive, so this
        // names the same table as CachedObject above.
        final String _query = "DELETE FROM cachedobject WHERE `key`=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPathAndFilename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both columns must match. NULL in either argument matches nothing, because equality with
        // NULL is never true.
        final String _query = "DELETE FROM cachedobject WHERE dirPath=? AND filename=?";
        return _query;
      }
    };
  }

  // Returns the new row id, or -1 when OR IGNORE skipped the row because of a constraint conflict.
  // The insert runs alone in its own transaction.
  @Override
  public long insert(final CachedObject cachedObject) {
    // Fails fast if this blocking call is made inside one of Room's suspending transactions on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfCachedObject.insertAndReturnId(cachedObject);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in the finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every element in one transaction and returns one id per element in list order, with -1
  // for each ignored row. For example, three objects where only the second conflicts give [id1,
  // -1, id3]. An empty list gives an empty array, and a failure on any element rolls back the
  // whole batch.
  @Override
  public long[] insert(final List<CachedObject> cachedObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfCachedObject.insertAndReturnIdsArray(cachedObjects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row matching the object's key. The affected-row count from handle is dropped, so
  // deleting a row that is not there raises no error.
  @Override
  public void delete(final CachedObject cachedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCachedObject.handle(cachedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each element by key inside one transaction, so an exception partway through restores
  // the rows already deleted in this call.
  @Override
  public void delete(final List<CachedObject> cachedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCachedObject.handleMultiple(cachedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all sixteen columns of the row that has the object's key. If no such row exists,
  // nothing happens and no row is created; insert is the only way to add rows.
  @Override
  public void update(final CachedObject cachedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCachedObject.handle(cachedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the elements in list order in one transaction. If the same key appears twice, the
  // later element's values are the ones left in the table.
  @Override
  public void update(final List<CachedObject> cachedObjects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCachedObject.handleMultiple(cachedObjects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared compiled statement, binds the key, runs the delete in a transaction, and
  // returns the statement to the helper once the transaction has ended.
  @Override
  public void deleteByKey(final String key) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement, or a new one while another caller holds the
    // cached one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; the count is ignored, so zero
      // matches is not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the statement goes back for reuse
      // however the delete ends.
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  // Removes every row whose dirPath and filename both equal the arguments, which can be more than
  // one row. The key-based deletes, by contrast, target rows by key.
  @Override
  public void deleteByPathAndFilename(final String dirPath, final String filename) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPathAndFilename.acquire();
    int _argIndex = 1;
    if (dirPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dirPath);
    }
    // Position 2 belongs to filename because the SQL names dirPath first and filename second.
    _argIndex = 2;
    if (filename == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filename);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPathAndFilename.release(_stmt);
    }
  }

  // Returns the first row whose etag equals the argument, or null when none does. Without an ORDER
  // BY, SQLite decides which row comes first when several share an etag. A null argument binds
  // NULL and always yields null.
  @Override
  public CachedObject getCachedObjectByEtag(final String etag) {
    final String _sql = "SELECT * FROM cachedobject WHERE etag=?";
    // Takes a pooled query object sized for one argument; the finally block must release it so it
    // can return to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (etag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, etag);
    }
    __db.assertNotSuspendingTransaction();
    // Reads run without opening a transaction, unlike every write method above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per call, so the column order SELECT * returns
      // does not matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      // The lookup name keeps the trailing semicolon so it matches the column that insert and
      // update write.
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      final CachedObject _result;
      // moveToFirst returns false on an empty result, which leads to the null return. When it
      // succeeds, only that first row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new CachedObject();
        final String _tmpEtag;
        // Each string column is tested with isNull first, so a stored NULL becomes a Java null
        // rather than any text.
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result.etag = _tmpEtag;
        final long _tmpServerDate;
        // Primitive columns are read with getLong or getInt and no null check, straight into the
        // long and boolean fields.
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _result.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _result.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _result.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        // Passes the raw header text, or null for a NULL column, to the converter that rebuilds
        // the map.
        _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _result.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _result.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        // Any nonzero stored integer reads as true: 1 becomes true, 0 becomes false, and 2 would
        // also become true.
        _tmpIsFromCache = _tmp_2 != 0;
        _result.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _result.setIsFromZip(_tmpIsFromZip);
      } else {
        // A missed lookup returns null rather than an empty object, so callers must test for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on every path, including an exception
      // thrown while mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  // Same row mapping as the etag lookup, filtered by key. Returns null when no row has that key or
  // when the argument is null.
  @Override
  public CachedObject getCachedObjectByKey(final String key) {
    // key is quoted with backticks because KEY is an SQLite keyword; quoting makes it read as a
    // column name.
    final String _sql = "SELECT * FROM cachedobject WHERE `key`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      final CachedObject _result;
      // Only the first matching row is read, so if several rows ever share a key, the others are
      // ignored.
      if (_cursor.moveToFirst()) {
        _result = new CachedObject();
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result.etag = _tmpEtag;
        final long _tmpServerDate;
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _result.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _result.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _result.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _result.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _result.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        _tmpIsFromCache = _tmp_2 != 0;
        _result.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _result.setIsFromZip(_tmpIsFromZip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on filename alone, ignoring dirPath. When two directories hold the same name, SQLite
  // decides which row is returned. deleteByPathAndFilename needs both values to match.
  @Override
  public CachedObject getCachedObjectByFilename(final String filename) {
    // Plain equality on the stored filename text. The caller must pass the same form that was
    // written, including any extension.
    final String _sql = "SELECT * FROM cachedobject WHERE filename=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      final CachedObject _result;
      if (_cursor.moveToFirst()) {
        _result = new CachedObject();
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result.etag = _tmpEtag;
        final long _tmpServerDate;
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _result.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _result.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _result.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _result.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _result.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        _tmpIsFromCache = _tmp_2 != 0;
        _result.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _result.setIsFromZip(_tmpIsFromZip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose stored url equals the argument, or null. The SQL compares the url
  // text by equality and does not normalise it in any way first.
  @Override
  public CachedObject getCachedObjectByUrl(final String url) {
    final String _sql = "SELECT * FROM cachedobject WHERE url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      final CachedObject _result;
      // Same single-row rule as the other lookups: an empty result gives null, and only the first
      // of several matches is used.
      if (_cursor.moveToFirst()) {
        _result = new CachedObject();
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result.etag = _tmpEtag;
        final long _tmpServerDate;
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _result.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _result.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _result.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _result.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _result.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        _tmpIsFromCache = _tmp_2 != 0;
        _result.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _result.setIsFromZip(_tmpIsFromZip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by the hashedUrl column as stored. No hash is computed anywhere in this code, so the
  // caller must pass the value in the same form that was stored with the row.
  @Override
  public CachedObject getCachedObjectByHashedUrl(final String hashedUrl) {
    final String _sql = "SELECT * FROM cachedobject WHERE hashedUrl=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hashedUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hashedUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      final CachedObject _result;
      // Mapping below is identical to the other single-row lookups. A column change has to be made
      // in all four of them and in getAllCachedObjects.
      if (_cursor.moveToFirst()) {
        _result = new CachedObject();
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _result.etag = _tmpEtag;
        final long _tmpServerDate;
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _result.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _result.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _result.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _result.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        _result.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _result.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _result.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _result.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _result.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _result.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        _tmpIsFromCache = _tmp_2 != 0;
        _result.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _result.setIsFromZip(_tmpIsFromZip);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts how many of the given keys have a row. The IN list is built with one placeholder per
  // key, because SQL cannot bind a list to a single parameter.
  @Override
  public int getCachedObjectCount(final List<String> cacheKeys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(`key`) FROM cachedobject WHERE `key` in (");
    // A null list throws NullPointerException here. The list size must stay within SQLite's limit
    // on the number of bound parameters.
    final int _inputSize = cacheKeys.size();
    // Writes one comma-separated ? per key: for example, three keys give in (?,?,?). An empty list
    // gives in (), which SQLite accepts as matching nothing, so the count is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of placeholders, so every key gets its own position
    // starting at 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in list order. A null element binds NULL, which matches no row. IN only tests
    // membership, so duplicates count once: keys a, a, b with rows a and b give 2.
    for (String _item : cacheKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // COUNT always returns exactly one row, even when nothing matches, and getInt(0) reads its
        // single column. The else branch returns 0 only if the cursor has no row at all.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the whole table into memory in one list. The list is empty, not null, when the table has
  // no rows, and its order is whatever SQLite returns, since there is no ORDER BY.
  @Override
  public List<CachedObject> getAllCachedObjects() {
    final String _sql = "SELECT * FROM cachedobject";
    // Zero arguments are reserved because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
      final int _cursorIndexOfServerDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
      final int _cursorIndexOfSoftTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "softTtl");
      final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
      final int _cursorIndexOfAllResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "allResponseHeaders");
      final int _cursorIndexOfDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dirPath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidDownloadId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfHashedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "hashedUrl");
      final int _cursorIndexOfIsFromCache = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCache");
      final int _cursorIndexOfIsFromZip = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromZip;");
      // The list is presized to the cursor's row count, so adding the rows never grows it.
      final List<CachedObject> _result = new ArrayList<CachedObject>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final CachedObject _item;
        // Each row gets a new CachedObject, so the returned objects share no state with each
        // other.
        _item = new CachedObject();
        final String _tmpEtag;
        if (_cursor.isNull(_cursorIndexOfEtag)) {
          _tmpEtag = null;
        } else {
          _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
        }
        _item.etag = _tmpEtag;
        final long _tmpServerDate;
        _tmpServerDate = _cursor.getLong(_cursorIndexOfServerDate);
        _item.serverDate = _tmpServerDate;
        final long _tmpLastModified;
        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        _item.lastModified = _tmpLastModified;
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        _item.ttl = _tmpTtl;
        final long _tmpSoftTtl;
        _tmpSoftTtl = _cursor.getLong(_cursorIndexOfSoftTtl);
        _item.softTtl = _tmpSoftTtl;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfResponseHeaders)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfResponseHeaders);
        }
        // Header text is converted per row. Whatever the converter returns for a NULL column is
        // what the object holds.
        _item.responseHeaders = Converters.fromStringToMapStringString(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAllResponseHeaders)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAllResponseHeaders);
        }
        _item.allResponseHeaders = Converters.fromStringToHeaderList(_tmp_1);
        final String _tmpDirPath;
        if (_cursor.isNull(_cursorIndexOfDirPath)) {
          _tmpDirPath = null;
        } else {
          _tmpDirPath = _cursor.getString(_cursorIndexOfDirPath);
        }
        _item.setDirPath(_tmpDirPath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        _item.setDownloadId(_tmpDownloadId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmpKey);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpHashedUrl;
        if (_cursor.isNull(_cursorIndexOfHashedUrl)) {
          _tmpHashedUrl = null;
        } else {
          _tmpHashedUrl = _cursor.getString(_cursorIndexOfHashedUrl);
        }
        _item.setHashedUrl(_tmpHashedUrl);
        final boolean _tmpIsFromCache;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromCache);
        _tmpIsFromCache = _tmp_2 != 0;
        _item.setIsFromCache(_tmpIsFromCache);
        final boolean _tmpIsFromZip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromZip);
        _tmpIsFromZip = _tmp_3 != 0;
        _item.setIsFromZip(_tmpIsFromZip);
        // The mapped object is added only after every field has been set, so a mapping exception
        // leaves out the partial object, and the finally block still closes the cursor.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the single-row reads: the cursor is closed and the query is released even
      // when mapping fails partway through the table.
      _cursor.close();
      _statement.release();
    }
  }
}

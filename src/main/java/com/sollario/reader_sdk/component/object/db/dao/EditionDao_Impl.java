/*
 * Implements EditionDao on a Room database for the DownloadEntry table, keyed by editionGuid.
 * Writes go through three adapters built once in the constructor: insert-or-ignore, delete by
 * guid, and update-or-replace by guid. Each write runs in its own transaction. Reads run plain
 * SELECTs and map each cursor row to a DownloadEntry, turning the state and options strings back
 * into objects through Converters. getAllEntries returns a LiveData that Room re-queries whenever
 * the DownloadEntry table is invalidated.
 */
package com.sollario.reader_sdk.component.object.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sollario.reader_sdk.component.object.content.DownloadEntry;
import com.sollario.reader_sdk.component.object.db.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EditionDao_Impl extends EditionDao {
    // The database shared by all adapters and queries; every write begins and ends a transaction
    // on it.
    private final RoomDatabase __db;

    // Each adapter reuses its prepared statement, so a write only binds values and never rebuilds
    // SQL.
    private final EntityInsertionAdapter<DownloadEntry> __insertionAdapterOfDownloadEntry;

    private final EntityDeletionOrUpdateAdapter<DownloadEntry> __deletionAdapterOfDownloadEntry;

    private final EntityDeletionOrUpdateAdapter<DownloadEntry> __updateAdapterOfDownloadEntry;

    public EditionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR IGNORE leaves the stored row untouched when the editionGuid is already
        // present. insertAndReturnId then yields -1, which EditionDao.upsert uses to switch to
        // update.
        this.__insertionAdapterOfDownloadEntry = new EntityInsertionAdapter<DownloadEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `DownloadEntry` (`editionGuid`,`state`,`timestamp`,`options`,`zipLocation`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement _stmt, DownloadEntry value) {
                // Bind positions 1 to 5 follow the column order in the query. Null strings are
                // bound explicitly as SQL NULL.
                if (value.getEditionGuid() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value.getEditionGuid());
                }
                // State and content options are stored as the strings that Converters produces. A
                // null conversion result is stored as NULL.
                final String _tmp = Converters.fromPSDownloadStateToString(value.getState());
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                // timestamp is a primitive long, so it is always bound and is never NULL.
                _stmt.bindLong(3, value.getTimestamp());
                final String _tmp_1 = Converters.fromContentOptionsToString(value.getContentOptions());
                if (_tmp_1 == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, _tmp_1);
                }
                if (value.getZipLocation() == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value.getZipLocation());
                }
            }
        };
        // Matches on editionGuid alone, so the other fields of the passed entry play no part.
        this.__deletionAdapterOfDownloadEntry = new EntityDeletionOrUpdateAdapter<DownloadEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `DownloadEntry` WHERE `editionGuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement _stmt, DownloadEntry value) {
                if (value.getEditionGuid() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value.getEditionGuid());
                }
            }
        };
        // Sets every column, including editionGuid, on the row with that guid. OR REPLACE resolves
        // a constraint conflict by replacing the conflicting row instead of failing.
        this.__updateAdapterOfDownloadEntry = new EntityDeletionOrUpdateAdapter<DownloadEntry>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `DownloadEntry` SET `editionGuid` = ?,`state` = ?,`timestamp` = ?,`options` = ?,`zipLocation` = ? WHERE `editionGuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement _stmt, DownloadEntry value) {
                if (value.getEditionGuid() == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, value.getEditionGuid());
                }
                final String _tmp = Converters.fromPSDownloadStateToString(value.getState());
                if (_tmp == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, _tmp);
                }
                _stmt.bindLong(3, value.getTimestamp());
                final String _tmp_1 = Converters.fromContentOptionsToString(value.getContentOptions());
                if (_tmp_1 == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, _tmp_1);
                }
                if (value.getZipLocation() == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, value.getZipLocation());
                }
                // Position 6 is the WHERE key. It carries the same guid as position 1, so the row
                // keeps its key.
                if (value.getEditionGuid() == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, value.getEditionGuid());
                }
            }
        };
    }

    // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
    // finally then commits, or otherwise rolls back. The assert runs before the transaction
    // begins.
    @Override
    public long insert(final DownloadEntry value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfDownloadEntry.insertAndReturnId(value);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts every value in one transaction and returns one row id per value, in list order, with
    // -1 for each ignored duplicate. A failure rolls back the whole batch.
    @Override
    public long[] insert(final List<DownloadEntry> values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfDownloadEntry.insertAndReturnIdsArray(values);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction pattern as insert. Deleting a guid that is not stored changes no row.
    @Override
    public void delete(final DownloadEntry value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadEntry.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // All deletions share one transaction, so a failure part way through leaves none of them
    // applied.
    @Override
    public void delete(final List<DownloadEntry> values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfDownloadEntry.handleMultiple(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes every column of the entry over the row with its editionGuid. An entry whose guid is
    // not stored updates no row.
    @Override
    public void update(final DownloadEntry value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDownloadEntry.handle(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // All updates share one transaction and are rolled back together on failure.
    @Override
    public void update(final List<DownloadEntry> values) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfDownloadEntry.handleMultiple(values);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DownloadEntry deleteDownloadEntry(String editionGuid) {
        final String _sql = "SELECT * FROM DownloadEntry WHERE editionGuid=?";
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
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfContentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfZipLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "zipLocation");
            final DownloadEntry _result;
            if(_cursor.moveToFirst()) {
                final String _tmpEditionGuid;
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfContentOptions);
                _result = new DownloadEntry();
                _result.setEditionGuid(_tmpEditionGuid);
                _result.setState(Converters.fromStringToPSDownloadState(_tmp));
                _result.setTimestamp(_tmpTimestamp);
                _result.setContentOptions(Converters.fromStringToContentOptions(_tmp_1));
                final String _tmpZipLocation;
                _tmpZipLocation = _cursor.getString(_cursorIndexOfZipLocation);
                _result.setZipLocation(_tmpZipLocation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row as a new list, mapped in cursor order. An empty table gives an empty list,
    // never null.
    @Override
    public List<DownloadEntry> getDownloadEntries() {
        final String _sql = "SELECT * from DownloadEntry";
        // The statement comes from Room's shared pool and is released in finally, after the cursor
        // is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are resolved by name once, before the loop. A missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfContentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfZipLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "zipLocation");
            // Capacity is preset to the row count, so the list does not grow while it fills.
            final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DownloadEntry _item;
                final String _tmpEditionGuid;
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfContentOptions);
                _item = new DownloadEntry();
                _item.setEditionGuid(_tmpEditionGuid);
                _item.setState(Converters.fromStringToPSDownloadState(_tmp));
                _item.setTimestamp(_tmpTimestamp);
                // Options pass through Converters in the reverse direction of the insert binding.
                _item.setContentOptions(Converters.fromStringToContentOptions(_tmp_1));
                final String _tmpZipLocation;
                _tmpZipLocation = _cursor.getString(_cursorIndexOfZipLocation);
                _item.setZipLocation(_tmpZipLocation);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The LiveData runs the Callable when it becomes active, and again after each invalidation of
    // the DownloadEntry table. The false argument means the query is not wrapped in a transaction.
    @Override
    public LiveData<List<DownloadEntry>> getAllEntries() {
        final String _sql = "SELECT * from DownloadEntry";
        // The statement is acquired once and reused by every re-query. It is therefore released
        // only when the Callable is finalized, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadEntry"}, false, new Callable<List<DownloadEntry>>() {
            @Override
            public List<DownloadEntry> call() throws Exception {
                // Only the cursor is closed after each run; the statement stays bound for the next
                // invalidation.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfContentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
                    final int _cursorIndexOfZipLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "zipLocation");
                    final List<DownloadEntry> _result = new ArrayList<DownloadEntry>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DownloadEntry _item;
                        final String _tmpEditionGuid;
                        _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfState);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfContentOptions);
                        _item = new DownloadEntry();
                        _item.setEditionGuid(_tmpEditionGuid);
                        _item.setState(Converters.fromStringToPSDownloadState(_tmp));
                        _item.setTimestamp(_tmpTimestamp);
                        _item.setContentOptions(Converters.fromStringToContentOptions(_tmp_1));
                        final String _tmpZipLocation;
                        _tmpZipLocation = _cursor.getString(_cursorIndexOfZipLocation);
                        _item.setZipLocation(_tmpZipLocation);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the mapped first matching row, or null when no row has this editionGuid. A null guid
    // binds NULL, and an = comparison with NULL never matches in SQL, so the result is null.
    @Override
    public DownloadEntry getDownloadEntry(String editionGuid) {
        final String _sql = "SELECT * FROM DownloadEntry WHERE editionGuid=?";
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
            final int _cursorIndexOfEditionGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "editionGuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfContentOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
            final int _cursorIndexOfZipLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "zipLocation");
            final DownloadEntry _result;
            // moveToFirst is false for an empty result, which leads to the null return.
            if(_cursor.moveToFirst()) {
                final String _tmpEditionGuid;
                _tmpEditionGuid = _cursor.getString(_cursorIndexOfEditionGuid);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfState);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfContentOptions);
                _result = new DownloadEntry();
                _result.setEditionGuid(_tmpEditionGuid);
                _result.setState(Converters.fromStringToPSDownloadState(_tmp));
                _result.setTimestamp(_tmpTimestamp);
                _result.setContentOptions(Converters.fromStringToContentOptions(_tmp_1));
                final String _tmpZipLocation;
                _tmpZipLocation = _cursor.getString(_cursorIndexOfZipLocation);
                _result.setZipLocation(_tmpZipLocation);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

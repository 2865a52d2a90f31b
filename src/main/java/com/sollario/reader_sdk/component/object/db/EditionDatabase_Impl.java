package com.sollario.reader_sdk.component.object.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sollario.reader_sdk.component.object.db.dao.EditionDao;
import com.sollario.reader_sdk.component.object.db.dao.EditionDao_Impl;

/**
 * Room implementation of EditionDatabase: table DownloadEntry as EditionDao_Impl reads and writes it.
 */
public final class EditionDatabase_Impl extends EditionDatabase {
    private static final String[] TABLES = {"DownloadEntry"};
    private volatile EditionDao _editionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return RoomImplSupport.openHelper(config, 1, "sollario-edition-1", TABLES, new String[]{
                "CREATE TABLE IF NOT EXISTS `DownloadEntry` (`editionGuid` TEXT NOT NULL, `state` TEXT, `timestamp` INTEGER NOT NULL, "
                        + "`options` TEXT, `zipLocation` TEXT, PRIMARY KEY(`editionGuid`))"
        }, db -> {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        });
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        RoomImplSupport.clearTables(this, TABLES);
    }

    @Override
    public EditionDao editionDao() {
        if (_editionDao == null) {
            synchronized (this) {
                if (_editionDao == null) _editionDao = new EditionDao_Impl(this);
            }
        }
        return _editionDao;
    }
}

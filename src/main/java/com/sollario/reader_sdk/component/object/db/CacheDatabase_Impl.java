package com.sollario.reader_sdk.component.object.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sollario.reader_sdk.component.object.db.dao.CacheDao;
import com.sollario.reader_sdk.component.object.db.dao.CacheDao_Impl;

/**
 * Room implementation of CacheDatabase: table CachedObject as CacheDao_Impl reads and writes it
 * (including its column "isFromZip;").
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    private static final String[] TABLES = {"CachedObject"};
    private volatile CacheDao _cacheDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return RoomImplSupport.openHelper(config, 1, "sollario-cache-1", TABLES, new String[]{
                "CREATE TABLE IF NOT EXISTS `CachedObject` (`etag` TEXT, `serverDate` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, "
                        + "`ttl` INTEGER NOT NULL, `softTtl` INTEGER NOT NULL, `responseHeaders` TEXT, `allResponseHeaders` TEXT, `dirPath` TEXT, "
                        + "`filename` TEXT, `androidDownloadId` INTEGER NOT NULL, `key` TEXT NOT NULL, `type` TEXT, `url` TEXT, `hashedUrl` TEXT, "
                        + "`isFromCache` INTEGER NOT NULL, `isFromZip;` INTEGER NOT NULL, PRIMARY KEY(`key`))"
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
    public CacheDao cacheDao() {
        if (_cacheDao == null) {
            synchronized (this) {
                if (_cacheDao == null) _cacheDao = new CacheDao_Impl(this);
            }
        }
        return _cacheDao;
    }
}

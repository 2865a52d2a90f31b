package com.sollario.reader_sdk.component.object.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.sollario.reader_sdk.component.object.db.dao.ContentDao;
import com.sollario.reader_sdk.component.object.db.dao.ContentDao_Impl;
import com.sollario.reader_sdk.component.object.db.dao.PopupPageDao;
import com.sollario.reader_sdk.component.object.db.dao.PopupPageDao_Impl;
import com.sollario.reader_sdk.component.object.db.dao.ReaderEditionDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderEditionDao_Impl;
import com.sollario.reader_sdk.component.object.db.dao.ReaderPageDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderPageDao_Impl;

/**
 * Room implementation of ContentDatabase (version 4): tables ReaderEdition, ReaderPage and
 * PopupPage as the migrations leave them and the DAO _Impl classes use them.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    private static final String[] TABLES = {"ReaderEdition", "ReaderPage", "PopupPage"};
    private static final String PAGE_COLUMNS = "`loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, "
            + "`mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, "
            + "`thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, "
            + "`pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, "
            + "`displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, "
            + "`isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, "
            + "`isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))";

    private volatile ReaderEditionDao _readerEditionDao;
    private volatile ReaderPageDao _readerPageDao;
    private volatile PopupPageDao _popupPageDao;
    private volatile ContentDao _contentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return RoomImplSupport.openHelper(config, 4, "sollario-content-4", TABLES, new String[]{
                "CREATE TABLE IF NOT EXISTS `ReaderEdition` (`id` TEXT NOT NULL, `lastModifiedString` TEXT, `popupListFileName` TEXT, "
                        + "`popupListUrl` TEXT, `publicationName` TEXT, `sections` TEXT, `date` TEXT, `lastModified` INTEGER NOT NULL, "
                        + "`name` TEXT, `pageCount` INTEGER NOT NULL, `publicationId` TEXT, `zipUrl` TEXT, `displayName` TEXT, "
                        + "`contentDir` TEXT, `contentType` TEXT, `pageType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, "
                        + "`isDownloaded` INTEGER NOT NULL, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, "
                        + "`isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `ReaderPage` (`id` TEXT NOT NULL, " + PAGE_COLUMNS,
                "CREATE TABLE IF NOT EXISTS `PopupPage` (`id` TEXT NOT NULL, `customUniqueId` TEXT, `author` TEXT, " + PAGE_COLUMNS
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
    public ReaderEditionDao getReaderEditionDao() {
        if (_readerEditionDao == null) {
            synchronized (this) {
                if (_readerEditionDao == null) _readerEditionDao = new ReaderEditionDao_Impl(this);
            }
        }
        return _readerEditionDao;
    }

    @Override
    public ReaderPageDao getReaderPageDao() {
        if (_readerPageDao == null) {
            synchronized (this) {
                if (_readerPageDao == null) _readerPageDao = new ReaderPageDao_Impl(this);
            }
        }
        return _readerPageDao;
    }

    @Override
    public PopupPageDao getPopupDao() {
        if (_popupPageDao == null) {
            synchronized (this) {
                if (_popupPageDao == null) _popupPageDao = new PopupPageDao_Impl(this);
            }
        }
        return _popupPageDao;
    }

    @Override
    public ContentDao getContentDao() {
        if (_contentDao == null) {
            synchronized (this) {
                if (_contentDao == null) _contentDao = new ContentDao_Impl(getReaderEditionDao(), getReaderPageDao());
            }
        }
        return _contentDao;
    }
}

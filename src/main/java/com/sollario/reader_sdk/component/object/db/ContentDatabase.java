/*
 * Defines the Room database over three entity tables (ReaderPage, ReaderEdition, PopupPage) at
 * schema version 4 and exposes four DAO getters that Room implements. A caller must run create
 * with a Context before getInstance returns anything but null. create builds the database with the
 * three migrations and a truncating rollback journal, then stores it in a shared static field.
 * When Room opens an older file it runs the migrations in version order, so a version 1 file
 * passes through 1→2, 2→3 and 3→4. Each migration rebuilds tables by copying rows into a new table
 * and swapping names.
 */
package com.sollario.reader_sdk.component.object.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sollario.reader_sdk.component.object.content.PopupPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;
import com.sollario.reader_sdk.component.object.db.dao.ContentDao;
import com.sollario.reader_sdk.component.object.db.dao.PopupPageDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderEditionDao;
import com.sollario.reader_sdk.component.object.db.dao.ReaderPageDao;

/**
 * exportSchema is false, so no schema history file is written. The SQL in each migration below
 * must by itself end in tables matching these entities, or Room throws when it validates the
 * schema on open.
 */
@Database(
    entities =  {ReaderPage.class, ReaderEdition.class, PopupPage.class},
    version = 4, exportSchema = false
)
public abstract class ContentDatabase extends RoomDatabase {
    // The file lives in the app's database directory. If this name changes, Room opens a new,
    // empty database instead of the existing file.
    private static final String DB_NAME = "contentDatabase.db";

    // Volatile, so a reference written by create on one thread is visible to getInstance on
    // another. It stays null until create runs.
    private static volatile ContentDatabase instance;

    // These abstract getters are implemented by the class Room generates for this database.
    public abstract ReaderEditionDao getReaderEditionDao();

    public abstract ReaderPageDao getReaderPageDao();

    public abstract PopupPageDao getPopupDao();

    public abstract ContentDao getContentDao();

    // Builds the database and keeps it as the shared instance
    public static ContentDatabase create(final Context context) {
        // The builder does not open the file yet. Room opens it lazily on the first database
        // access, and the migrations run then, not in this method.
        final Builder<ContentDatabase> builder = Room.databaseBuilder(context, ContentDatabase.class, DB_NAME);
        // No destructive fallback is configured, so Room fails the open if it finds no migration
        // chain from the file's version to 4. For that reason, all three migrations must stay
        // registered for users still on version 1.
        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
        // TRUNCATE uses a rollback journal that is cut to zero length on commit, rather than
        // write-ahead logging.
        builder.setJournalMode(JournalMode.TRUNCATE);
        // Each call builds a new database object and overwrites whatever an earlier call stored.
        instance = builder.build();
        return instance;
    }

    // Returns null if create has not been called yet.
    public static synchronized ContentDatabase getInstance() {
        return instance;
    }

    // Migrates version 1 to version 2
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("BEGIN TRANSACTION;");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ReaderEdition_new` (`id` TEXT NOT NULL, `date` TEXT, `lastModified` INTEGER NOT NULL, `lastModifiedString` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `popupListFileName` TEXT, `popupListUrl` TEXT, `publicationId` TEXT, `publicationName` TEXT, `sections` TEXT, `zipUrl` TEXT, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // SELECT * copies values by position, so the old table must have the same number of
            // columns, in the same order, as this new layout.
            database.execSQL("INSERT INTO `ReaderEdition_new` SELECT * FROM `ReaderEdition`");
            // The old table is renamed first so that its name is free for the new table. It is
            // dropped only after the swap.
            database.execSQL("ALTER TABLE `ReaderEdition` RENAME TO `ReaderEdition_old`");
            database.execSQL("ALTER TABLE `ReaderEdition_new` RENAME TO `ReaderEdition`");
            database.execSQL("DROP TABLE IF EXISTS `ReaderEdition_old`");
            database.execSQL("COMMIT;");

            database.execSQL("BEGIN TRANSACTION;");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ReaderPage_new` (`id` TEXT NOT NULL, `loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, `mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, `thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The column list leaves out thumbsPageId, so every migrated page gets NULL there.
            // That column is nullable TEXT, so the insert still succeeds.
            database.execSQL("INSERT INTO `ReaderPage_new` (id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted) SELECT id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted FROM ReaderPage");
            database.execSQL("ALTER TABLE `ReaderPage` RENAME TO `ReaderPage_old`");
            database.execSQL("ALTER TABLE `ReaderPage_new` RENAME TO `ReaderPage`");
            database.execSQL("DROP TABLE IF EXISTS `ReaderPage_old`");
            database.execSQL("COMMIT;");

            // Dropping the table before creating it throws away any rows BaseContent held. The
            // table comes back empty with this layout.
            database.execSQL("DROP TABLE IF EXISTS BaseContent");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BaseContent` (`id` TEXT NOT NULL, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");

            // Same drop-and-create step as above: BaseReaderPage loses its rows and comes back
            // empty.
            database.execSQL("DROP TABLE IF EXISTS BaseReaderPage");
            database.execSQL("CREATE TABLE IF NOT EXISTS `BaseReaderPage` (`id` TEXT NOT NULL, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };
    // Migrates version 2 to version 3
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("BEGIN TRANSACTION;");
            // This holds the same 23 columns as the version 2 table; only the column order
            // differs.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ReaderEdition_new` (`id` TEXT NOT NULL, `lastModifiedString` TEXT, `popupListFileName` TEXT, `popupListUrl` TEXT, `publicationName` TEXT, `sections` TEXT, `date` TEXT, `lastModified` INTEGER NOT NULL, `name` TEXT, `pageCount` INTEGER NOT NULL, `publicationId` TEXT, `zipUrl` TEXT, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `pageType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Both sides name their columns, so each value lands by name rather than by position
            // despite the reordering.
            database.execSQL("INSERT INTO ReaderEdition_new " +
                    "(id, lastModified, lastModifiedString, popupListFileName, popupListUrl, publicationName, sections, " +
                    "date, name, pageCount, publicationId, zipUrl, displayName, contentDir, contentType, " +
                    "pageType, fileName, isBookmarked, isDownloaded, url, key, isFromZip, isEncrypted) " +
                    "SELECT id, lastModified, lastModifiedString, popupListFileName, popupListUrl, publicationName, sections, " +
                    "date, name, pageCount, publicationId, zipUrl, displayName, contentDir, contentType, " +
                    "pageType, fileName, isBookmarked, isDownloaded, url, key, isFromZip, isEncrypted " +
                    "FROM ReaderEdition");
            database.execSQL("ALTER TABLE `ReaderEdition` RENAME TO `ReaderEdition_old`");
            database.execSQL("ALTER TABLE `ReaderEdition_new` RENAME TO `ReaderEdition`");
            database.execSQL("DROP TABLE IF EXISTS `ReaderEdition_old`");
            database.execSQL("COMMIT;");

            // Copy popup pages from ReaderPage into their own table
            database.execSQL("BEGIN TRANSACTION;");
            // PopupPage uses exactly the same columns, in the same order, as the ReaderPage_new
            // layout created further down.
            database.execSQL("CREATE TABLE IF NOT EXISTS `PopupPage` (`id` TEXT NOT NULL, `loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, `mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, `thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `contentType` TEXT, `pageType` TEXT, `displayName` TEXT, `contentDir` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The target list follows the version 2 ReaderPage column order, which is what SELECT
            // * yields, so the positions line up. Only rows whose pageType equals 'popup' exactly
            // are copied.
            database.execSQL("INSERT INTO PopupPage (id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, thumbsPageId, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted) SELECT * FROM ReaderPage WHERE pageType='popup'");

            database.execSQL("COMMIT;");

            database.execSQL("BEGIN TRANSACTION;");
            database.execSQL("CREATE TABLE IF NOT EXISTS `ReaderPage_new` (`id` TEXT NOT NULL, `loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, `mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, `thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `contentType` TEXT, `pageType` TEXT, `displayName` TEXT, `contentDir` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Only rows whose pageType equals 'normal' are carried over. Rows with 'popup' now
            // exist only in PopupPage, and rows with any other value, or with NULL, are not copied
            // anywhere.
            database.execSQL("INSERT INTO ReaderPage_new (id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, thumbsPageId, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted) SELECT * FROM ReaderPage WHERE pageType='normal'");
            // Here the original table is dropped before the rename, because both copies out of it
            // are already done.
            database.execSQL("DROP TABLE ReaderPage");
            database.execSQL("ALTER TABLE ReaderPage_new RENAME TO ReaderPage;");

            database.execSQL("COMMIT;");

            // These two tables were recreated by the 1→2 migration and are removed again here, so
            // they exist only in version 2 files.
            database.execSQL("DROP TABLE IF EXISTS BaseReaderPage");
            database.execSQL("DROP TABLE IF EXISTS BaseContent");
        }
    };
    // Migrates version 3 to version 4
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("BEGIN TRANSACTION;");
            database.execSQL("CREATE TABLE IF NOT EXISTS `PopupPage_new` (`id` TEXT NOT NULL, `customUniqueId` TEXT, `author` TEXT, `loadedSafely` INTEGER NOT NULL, `mediaObjects` TEXT, `mediaObjectsFileName` TEXT, `mediaObjectsUrl` TEXT, `pageFileName` TEXT, `preview` INTEGER NOT NULL, `suggestDoublePageMode` INTEGER NOT NULL, `thumbnailFileName` TEXT, `thumbnailUrl` TEXT, `thumbsPageId` TEXT, `viewId` TEXT, `editionGuid` TEXT, `name` TEXT, `pageCount` INTEGER NOT NULL, `pageNum` INTEGER NOT NULL, `parentPage` INTEGER NOT NULL, `uniqueId` TEXT, `iosPid` TEXT, `displayName` TEXT, `contentDir` TEXT, `contentType` TEXT, `fileName` TEXT, `isBookmarked` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, `pageType` TEXT, `url` TEXT, `key` TEXT, `isFromZip` INTEGER NOT NULL, `isEncrypted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The two new columns are missing from the column list, so every existing popup row
            // gets NULL in both of them.
            database.execSQL("INSERT INTO PopupPage_new (id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, thumbsPageId, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted) SELECT id, loadedSafely, mediaObjects, mediaObjectsFileName, mediaObjectsUrl, pageFileName, preview, suggestDoublePageMode, thumbnailFileName, thumbnailUrl, thumbsPageId, viewId, editionGuid, name, pageCount, pageNum, parentPage, uniqueId, iosPid, displayName, contentDir, contentType, fileName, isBookmarked, isDownloaded, pageType, url, key, isFromZip, isEncrypted FROM PopupPage");
            // The original table is dropped before the rename so that PopupPage_new can take its
            // name.
            database.execSQL("DROP TABLE PopupPage");
            database.execSQL("ALTER TABLE PopupPage_new RENAME TO PopupPage;");
            database.execSQL("COMMIT;");
        }
    };
}

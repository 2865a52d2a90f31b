package com.welredor.android.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.welredor.android.common.db.clearTables
import com.welredor.android.common.db.openHelper
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.ErrorDao_Impl
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.EventDao_Impl
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.AliasDao_Impl

/**
 * Room implementation of WelredorDatabase: the tables as the DAO _Impl classes read and write them.
 */
@Suppress("DEPRECATION")
internal class WelredorDatabase_Impl : WelredorDatabase() {
    private val eventDao by lazy { EventDao_Impl(this) }
    private val aliasDao by lazy { AliasDao_Impl(this) }
    private val errorDao by lazy { ErrorDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        openHelper(config, 1, "welredor-1", TABLES, CREATE) { db ->
            mDatabase = db
            internalInitInvalidationTracker(db)
        }

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() = clearTables(TABLES)

    override fun eventDao(): EventDao = eventDao
    override fun aliasDao(): AliasDao = aliasDao
    override fun errorDao(): ErrorDao = errorDao

    private companion object {
        val TABLES = arrayOf("events", "aliases", "errors")
        val CREATE = listOf(
            "CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `session_id` TEXT, " +
                "`view_id` TEXT, `name` TEXT NOT NULL, `properties` TEXT NOT NULL, `time` INTEGER NOT NULL, " +
                "`processed` INTEGER NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `aliases` (`tag` TEXT NOT NULL, `identity` TEXT, `welredor_id` TEXT NOT NULL, " +
                "`properties` TEXT NOT NULL, `published` INTEGER NOT NULL, PRIMARY KEY(`tag`))",
            "CREATE TABLE IF NOT EXISTS `errors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, " +
                "`published` INTEGER NOT NULL, `user_id` TEXT, `domain` TEXT, `url` TEXT, `referrer` TEXT, " +
                "`error_message` TEXT NOT NULL, `stack_trace` TEXT, `additional_details` TEXT, `user_agent` TEXT NOT NULL)"
        )
    }
}

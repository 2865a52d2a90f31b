package com.welredor.android.common.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * What the SDK's hand-written Room _Impl classes share (the project runs no Room annotation
 * processor): the open helper creating the tables, queries, writes in transactions, and
 * Flowables that re-query whenever one of their tables changes.
 */
internal fun openHelper(
    config: DatabaseConfiguration,
    version: Int,
    identityHash: String,
    tables: Array<String>,
    createStatements: List<String>,
    onOpen: (SupportSQLiteDatabase) -> Unit
): SupportSQLiteOpenHelper {
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(version) {
        override fun createAllTables(db: SupportSQLiteDatabase) {
            createStatements.forEach(db::execSQL)
            db.execSQL(RoomMasterTable.CREATE_QUERY)
            db.execSQL(RoomMasterTable.createInsertQuery(identityHash))
        }

        override fun dropAllTables(db: SupportSQLiteDatabase) {
            tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        }

        override fun onCreate(db: SupportSQLiteDatabase) = Unit

        override fun onOpen(db: SupportSQLiteDatabase) = onOpen(db)

        override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            tables.forEach { table ->
                db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                    if (!it.moveToFirst()) return RoomOpenHelper.ValidationResult(false, "missing table $table")
                }
            }
            return RoomOpenHelper.ValidationResult(true, null)
        }
    }, identityHash, identityHash)
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
    )
}

internal fun RoomDatabase.clearTables(tables: Array<String>) = write { db ->
    tables.forEach { db.execSQL("DELETE FROM `$it`") }
}

internal fun <T> RoomDatabase.queryList(sql: String, args: Array<Any?>, row: (Cursor) -> T): List<T> =
    query(sql, args).use { c -> buildList { while (c.moveToNext()) add(row(c)) } }

internal fun <T> RoomDatabase.write(block: (SupportSQLiteDatabase) -> T): T =
    runInTransaction<T> { block(openHelper.writableDatabase) }

internal fun SupportSQLiteDatabase.upsert(table: String, values: ContentValues) {
    insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
}

/**
 * Emits the query's result now and again after every change to one of [tables].
 */
internal fun <T : Any> RoomDatabase.observe(vararg tables: String, query: () -> T): Flowable<T> =
    Flowable.create({ emitter ->
        val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
            override fun onInvalidated(tables: Set<String>) {
                try {
                    emitter.onNext(query())
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
        }
        emitter.onNext(query())
        invalidationTracker.addObserver(observer)
        emitter.setCancellable { invalidationTracker.removeObserver(observer) }
    }, BackpressureStrategy.LATEST)

internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))
internal fun Cursor.stringOrNull(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.boolean(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0

package com.welredor.android.errorreporting.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.welredor.android.common.db.boolean
import com.welredor.android.common.db.long
import com.welredor.android.common.db.observe
import com.welredor.android.common.db.queryList
import com.welredor.android.common.db.string
import com.welredor.android.common.db.stringOrNull
import com.welredor.android.common.db.write
import com.welredor.android.errorreporting.db.model.ErrorEntity
import io.reactivex.Flowable
import java.util.Date

/** Room implementation of ErrorDao over the errors table. */
internal class ErrorDao_Impl(private val db: RoomDatabase) : ErrorDao() {

    override fun reportError(error: ErrorEntity) = write { d ->
        d.insert("errors", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
            if (error.id != 0L) put("id", error.id)
            put("time", error.time.time)
            put("published", error.published)
            put("user_id", error.userId)
            put("domain", error.domain)
            put("url", error.url)
            put("referrer", error.referrer)
            put("error_message", error.errorMessage)
            put("stack_trace", error.stackTrace)
            put("additional_details", error.additionalDetails)
            put("user_agent", error.userAgent)
        })
        Unit
    }

    override fun unpublishedErrors(): Flowable<List<ErrorEntity>> = db.observe("errors") {
        db.queryList("SELECT * FROM errors WHERE published = 0 ORDER BY time", arrayOf()) { c ->
            ErrorEntity(
                id = c.long("id"),
                time = Date(c.long("time")),
                published = c.boolean("published"),
                userId = c.stringOrNull("user_id"),
                domain = c.stringOrNull("domain"),
                url = c.stringOrNull("url"),
                referrer = c.stringOrNull("referrer"),
                errorMessage = c.string("error_message"),
                stackTrace = c.stringOrNull("stack_trace"),
                additionalDetails = c.stringOrNull("additional_details"),
                userAgent = c.string("user_agent")
            )
        }
    }

    override fun setReported(id: Long) = write { it.execSQL("UPDATE errors SET published = 1 WHERE id = ?", arrayOf(id)) }

    override fun countErrors(since: Date): Flowable<Int> = db.observe("errors") {
        db.queryList("SELECT COUNT(*) FROM errors WHERE time >= ?", arrayOf(since.time)) { it.getInt(0) }.first()
    }

    override fun dropErrors(before: Date) =
        write { it.execSQL("DELETE FROM errors WHERE time < ? AND published = 1", arrayOf(before.time)) }

    override fun deleteAllErrors() = write { it.execSQL("DELETE FROM errors") }

    private fun write(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> Unit) = db.write(block)
}

package com.welredor.android.event.db

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import com.welredor.android.common.db.boolean
import com.welredor.android.common.db.long
import com.welredor.android.common.db.observe
import com.welredor.android.common.db.queryList
import com.welredor.android.common.db.string
import com.welredor.android.common.db.stringOrNull
import com.welredor.android.common.db.upsert
import com.welredor.android.common.db.write
import com.welredor.android.event.db.model.EventEntity
import io.reactivex.Flowable
import io.reactivex.Single

/** Room implementation of EventDao over the events table. */
internal class EventDao_Impl(private val db: RoomDatabase) : EventDao() {

    override fun insertEvents(cacheSizeLimit: Int, vararg events: EventEntity) {
        db.write { d ->
            events.forEach { e ->
                d.upsert("events", ContentValues().apply {
                    put("id", e.id)
                    put("user_id", e.userId)
                    put("session_id", e.sessionId)
                    put("view_id", e.viewId)
                    put("name", e.name)
                    put("properties", e.properties)
                    put("time", e.time)
                    put("processed", e.processed)
                    put("published", e.published || d.query("SELECT 1 FROM events WHERE id = ? AND published = 1", arrayOf(e.id)).use { it.moveToFirst() })
                })
            }
            events.map { it.userId }.distinct().forEach { userId ->
                d.execSQL(
                    "DELETE FROM events WHERE user_id = ? AND processed = 1 AND published = 1 AND id NOT IN " +
                        "(SELECT id FROM events WHERE user_id = ? AND processed = 1 AND published = 1 ORDER BY time DESC LIMIT ?)",
                    arrayOf(userId, userId, cacheSizeLimit)
                )
            }
        }
    }

    override fun processedEventsForUser(userId: String): Single<List<EventEntity>> = Single.fromCallable {
        db.queryList("SELECT * FROM events WHERE user_id = ? AND processed = 1 ORDER BY time", arrayOf(userId), ::row)
    }

    override fun unprocessedEventsForUser(userId: String): Flowable<List<EventEntity>> = db.observe("events") {
        db.queryList("SELECT * FROM events WHERE user_id = ? AND processed = 0 ORDER BY time", arrayOf(userId), ::row)
    }

    override fun unpublishedEvents(limit: Int): Flowable<List<EventEntity>> = db.observe("events") {
        db.queryList("SELECT * FROM events WHERE published = 0 ORDER BY time LIMIT ?", arrayOf(limit), ::row)
    }

    override fun setProcessed(ids: List<String>) = setFlag("processed", ids)

    override fun setPublished(ids: List<String>) = setFlag("published", ids)

    private fun setFlag(column: String, ids: List<String>) {
        if (ids.isEmpty()) return
        db.write { it.execSQL("UPDATE events SET $column = 1 WHERE id IN (${ids.joinToString { "?" }})", ids.toTypedArray()) }
    }

    private fun row(c: Cursor) = EventEntity(
        id = c.string("id"),
        userId = c.string("user_id"),
        sessionId = c.stringOrNull("session_id"),
        viewId = c.stringOrNull("view_id"),
        name = c.string("name"),
        properties = c.string("properties"),
        time = c.long("time"),
        processed = c.boolean("processed"),
        published = c.boolean("published")
    )
}

package com.welredor.android.event.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.welredor.android.engine.model.Event
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A tracked event as stored: processed once the engine has run it, published once the API has it.
 * properties holds the event's properties as a JSON object.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "session_id")
    val sessionId: String?,
    @ColumnInfo(name = "view_id")
    val viewId: String?,
    val name: String,
    val properties: String,
    val time: Long,
    val processed: Boolean,
    val published: Boolean
)

internal val propertiesAdapter: JsonAdapter<Map<String, Any>> = Moshi.Builder().build()
    .adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

fun EventEntity.mapToEvent(): Event =
    Event(name, propertiesAdapter.fromJson(properties) ?: emptyMap(), time, sessionId, viewId)

package com.welredor.android.event.api.model

import com.squareup.moshi.Json

/** One event as the events API takes and returns it. */
data class EventBody(
    val id: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "view_id") val viewId: String?,
    val name: String,
    val properties: Map<String, Any>,
    val time: Long
)

data class EventsBody(val events: List<EventBody>)

package com.welredor.android.engine.model

import com.squareup.moshi.Json

/**
 * One tracked event as the engine script receives it (snake_case keys).
 */
data class Event(
    val name: String,
    val properties: Map<String, Any>,
    val time: Long,
    @Json(name = "session_id") val sessionId: String?,
    @Json(name = "view_id") val viewId: String?
)

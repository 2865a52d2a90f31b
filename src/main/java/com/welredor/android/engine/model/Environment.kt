package com.welredor.android.engine.model

/**
 * What the engine knows besides events. The event-sync engine reads session, third_party_data
 * and lookalike; the state-sync engine reads sessionId, userId, viewId, segments and lookalikes.
 * Null fields are left out, so an update only changes what it names.
 */
data class Environment(
    val session: String? = null,
    val third_party_data: Map<String, Any>? = null,
    val lookalike: Map<String, Any>? = null,
    val sessionId: String? = null,
    val userId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Any>? = null,
    val lookalikes: Map<String, Any>? = null
)

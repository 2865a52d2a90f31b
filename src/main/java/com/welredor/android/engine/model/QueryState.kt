package com.welredor.android.engine.model

/**
 * A query's state as the engine script keeps it. A query counts as a segment when its id is a
 * number and its result is true (see [segments]).
 */
sealed class QueryState {
    internal abstract val inSegment: Boolean

    data class EventSyncQueryState(
        val state: Any? = null,
        val result: Any? = null
    ) : QueryState() {
        override val inSegment: Boolean get() = result == true
    }

    data class StateSyncQueryState(
        val checksum: String,
        val tags: Map<String, Any>,
        val state: Any?,
        val result: Map<String, Any>,
        val activations: List<Any>
    ) : QueryState() {
        override val inSegment: Boolean get() = result["segment"] == true
    }
}

typealias StateSyncQueryStates = Map<String, QueryState.StateSyncQueryState>

/**
 * Ids of the queries the user is a segment member of, in map order.
 */
fun Map<String, QueryState>.segments(): List<Int> =
    filterValues { it.inSegment }.keys.mapNotNull { it.toIntOrNull() }

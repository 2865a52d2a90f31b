package com.welredor.android.engine

import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState.StateSyncQueryState

/**
 * One script engine instance running the engine script. evaluate() runs source text; the other
 * calls invoke the script's functions of the same name (snake_case) with the given values.
 */
interface EngineImplementation {
    /** Query ids the loaded script defines (its query_ids()). */
    val queryIds: Set<String>

    /** onStateChange receives state deltas as JSON, onErrors the script's error reports. */
    fun setCallbacks(onStateChange: (String) -> Unit, onErrors: (String) -> Unit)
    fun evaluate(script: String): Any?
    fun create(script: String)
    fun init(environment: Environment)
    fun updateEnvironment(environment: Environment)
    fun processEvents(events: List<Event>)
    fun setEventsCache(events: List<Event>)
    fun updateInternalState(states: Map<String, StateSyncQueryState>)
    fun updateExternalState(externalState: String): String?
    fun calculateDelta(queryState: Map<String, StateSyncQueryState>, lastSentState: Map<String, StateSyncQueryState>): String?
    fun migrateDirect(legacyState: Map<String, StateSyncQueryState>)
    fun migrateViaCache(environment: Environment)
    /** The merged query states as JSON and the external state. */
    fun mergeMigratedStates(): Pair<String, String>?
    fun close()
}

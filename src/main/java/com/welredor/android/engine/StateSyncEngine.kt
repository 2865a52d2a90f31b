package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import io.reactivex.Observable
import java.io.Closeable

/**
 * The engine variant whose query state is kept in sync with the server as deltas.
 */
interface StateSyncEngine : EngineScheduler, Closeable {
    val queryStatesObservable: Observable<Pair<String, Map<String, StateSyncQueryState>>>

    fun querySegmentsObservable(): Observable<Pair<String, List<Int>>>
    fun create(script: String)
    fun setEventsCache(cachedEvents: List<Event>)
    fun updateInternalState(internal: Map<String, StateSyncQueryState>)
    fun start(userId: String, sessionId: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalike: LookalikeData)
    fun updateSession(userId: String, sessionId: String)
    fun updateData(userId: String, thirdParty: Map<String, List<String>>, lookalike: LookalikeData, segments: Set<String>)
    fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    )
    fun processEvents(events: List<Event>)
    fun calculateDelta(queryState: Map<String, StateSyncQueryState>, lastSentState: Map<String, StateSyncQueryState>): String
    fun updateExternalState(externalState: String, evaluate: Boolean): String
    fun migrateDirect(legacyState: Map<String, StateSyncQueryState>)
    fun migrateViaCache(userId: String, sessionId: String, thirdParty: Map<String, List<String>>, segments: Set<String>, lookalike: LookalikeData)
    fun mergeMigratedStates(): Pair<Map<String, StateSyncQueryState>, String>
}

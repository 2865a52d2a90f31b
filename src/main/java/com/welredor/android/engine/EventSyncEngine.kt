package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Observable
import java.io.Closeable

interface EventSyncEngine : EventSyncEngineStateTracker, EventSyncQueryStateProvider, EngineScheduler, Closeable {
    fun querySegmentsObservable(): Observable<Pair<String, List<Int>>>

    fun updateSession(userId: String, sessionId: String, events: List<Event>)

    fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    )

    fun processEvents(events: List<Event>)
}

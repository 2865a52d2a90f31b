package com.welredor.android.engine

import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState

interface EventSyncEngineStateTracker {
    /** Loads a script into a fresh engine and starts it for the user. */
    fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        storedState: Map<String, QueryState.EventSyncQueryState> = emptyMap(),
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event> = emptyList(),
        thirdPartyData: Map<String, List<String>>,
        segmentState: Set<String> = emptySet(),
        lookalikeData: LookalikeData,
        eventsCacheSizeLimit: Int
    )

    fun updateData(
        userId: String,
        thirdPartyData: Map<String, List<String>>,
        lookalikeData: LookalikeData,
        segmentState: Set<String>
    )
}

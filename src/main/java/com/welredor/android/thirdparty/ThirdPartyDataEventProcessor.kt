package com.welredor.android.thirdparty

import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.event.SegmentEventProcessor.Companion.SEGMENTS_EVENT
import com.welredor.android.event.SegmentEventProcessor.Companion.SEGMENTS_PROPERTY
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.propertiesAdapter
import io.reactivex.Completable
import java.util.UUID

/**
 * Records each change of the user's segments as a [SEGMENTS_EVENT] event, so the server (and the
 * data partners it serves) learn the segments. The event is stored processed (the engine made
 * it) and unpublished, so the event publisher posts it.
 */
internal class ThirdPartyDataEventProcessor(
    private val dao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val configProvider: ConfigProvider,
    private val clock: () -> Long = System::currentTimeMillis
) {
    /** [stored]: the user and segments known when the engine started; no event is made for them. */
    fun process(stored: Pair<String, Set<String>>, engine: EventSyncEngine): Completable =
        engine.querySegmentsObservable()
            .map { (userId, segments) -> userId to segments.map(Int::toString).toSet() }
            .distinctUntilChanged()
            .filter { it != stored }
            .concatMapCompletable { (userId, segments) ->
                configProvider.configuration.firstOrError().flatMapCompletable { config ->
                    Completable.fromAction {
                        val session = sessionIdProvider.sessionIdObservable().blockingFirst()
                        dao.insertEvents(
                            config.eventsCacheSizeLimit,
                            EventEntity(
                                UUID.randomUUID().toString(), userId, session.sessionId, null, SEGMENTS_EVENT,
                                propertiesAdapter.toJson(mapOf(SEGMENTS_PROPERTY to segments.toList())),
                                clock(), processed = true, published = false
                            )
                        )
                    }
                }
            }
}

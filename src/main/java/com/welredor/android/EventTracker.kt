package com.welredor.android

import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.propertiesAdapter
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Tracks the app's events: each is stored (unprocessed, unpublished) in the user's current
 * session; the engine then processes it and the event publisher posts it.
 */
class EventTracker internal constructor(
    private val dao: EventDao,
    private val sessionIdProvider: SessionIdProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger,
    private val clock: () -> Long = System::currentTimeMillis
) {
    fun track(name: String, properties: EventProperties) {
        val session = sessionIdProvider.touch()
        val event = EventEntity(
            UUID.randomUUID().toString(), session.userId, session.sessionId, null, name,
            propertiesAdapter.toJson(properties.asMap()), clock(), processed = false, published = false
        )
        configProvider.configuration.firstOrError()
            .flatMapCompletable { Completable.fromAction { dao.insertEvents(it.eventsCacheSizeLimit, event) } }
            .subscribeOn(Schedulers.io())
            .subscribe({ logger.v { "Tracked $name" } }, { logger.e(it) { "Could not store event $name" } })
    }
}

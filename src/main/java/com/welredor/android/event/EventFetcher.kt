package com.welredor.android.event

import com.welredor.android.engine.EngineScheduler
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.EventBody
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.propertiesAdapter
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit

/**
 * Gathers the events the engine starts from: the user's event history (stored here and on the
 * server) and the stored events the engine has not processed yet.
 */
internal class EventFetcher(
    private val api: EventApi,
    private val dao: EventDao,
    private val latestEventTimeRepository: LatestEventTimeRepository,
    private val sessionIdProvider: SessionIdProvider,
    private val logger: Logger
) {
    /**
     * cached: history to seed the engine with; unprocessed: events to run through it (marked
     * processed, to be stored once it has); persistCachedEvents: the history holds fetched events
     * not stored yet.
     */
    data class UserEvents(
        val cached: List<EventEntity>,
        val unprocessed: List<EventEntity>,
        val persistCachedEvents: Boolean,
        val latestFetchedEventTime: Long?
    )

    fun fetchEventsForNewUser(newUserId: String, bypassDelay: Boolean): Single<UserEvents> =
        delay(bypassDelay).andThen(Singles.zip(remoteEvents(newUserId, null), unprocessed(newUserId)) { remote, unprocessed ->
            val fresh = remote.filter { r -> unprocessed.none { it.id == r.id } }
            UserEvents(fresh, unprocessed, persistCachedEvents = true, latestFetchedEventTime = fresh.maxOfOrNull { it.time })
        })

    fun fetchEventsForExistingUser(existingUserId: String, bypassDelay: Boolean): Single<UserEvents> {
        val since = latestEventTimeRepository.latestEventTime(existingUserId)
        return delay(bypassDelay).andThen(
            Singles.zip(dao.processedEventsForUser(existingUserId), remoteEvents(existingUserId, since), unprocessed(existingUserId)) { stored, remote, unprocessed ->
                val known = (stored + unprocessed).map { it.id }.toSet()
                val fresh = remote.filter { it.id !in known }
                UserEvents(
                    cached = (stored + fresh).sortedBy { it.time },
                    unprocessed = unprocessed,
                    persistCachedEvents = fresh.isNotEmpty(),
                    latestFetchedEventTime = fresh.maxOfOrNull { it.time } ?: since
                )
            })
    }

    /** Moves the engine to each new session of the user. */
    fun monitor(engine: EventSyncEngine, scheduler: EngineScheduler): Completable =
        sessionIdProvider.sessionIdObservable()
            .distinctUntilChanged()
            .skip(1)
            .observeOn(scheduler.engineScheduler())
            .doOnNext { engine.updateSession(it.userId, it.sessionId, emptyList()) }
            .ignoreElements()

    private fun delay(bypass: Boolean): Completable =
        if (bypass) Completable.complete() else Completable.timer(FETCH_DELAY_MS, TimeUnit.MILLISECONDS)

    private fun unprocessed(userId: String): Single<List<EventEntity>> =
        dao.unprocessedEventsForUser(userId).firstOrError().map { list -> list.map { it.copy(processed = true) } }

    /** Events the server holds for the user; none when it can't be reached. */
    private fun remoteEvents(userId: String, since: Long?): Single<List<EventEntity>> =
        api.userEvents(userId, since)
            .map { body -> body.events.map { it.toEntity() } }
            .doOnError { logger.d { "Could not fetch events: $it" } }
            .onErrorReturnItem(emptyList())

    private fun EventBody.toEntity() = EventEntity(
        id, userId, sessionId, viewId, name, propertiesAdapter.toJson(properties), time, processed = true, published = true
    )

    private companion object {
        const val FETCH_DELAY_MS = 250L
    }
}

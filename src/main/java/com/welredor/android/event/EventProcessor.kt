package com.welredor.android.event

import com.welredor.android.engine.EngineScheduler
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.engine.EventSyncQueryStateProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import io.reactivex.Completable

/**
 * Runs newly tracked events through the engine once it has started for the user, and marks them
 * processed.
 */
internal class EventProcessor(private val dao: EventDao) {
    fun process(engine: EventSyncEngine, scheduler: EngineScheduler, started: EventSyncQueryStateProvider): Completable =
        started.queryStatesObservable.firstOrError().flatMapCompletable { (userId, _) ->
            val done = HashSet<String>()
            dao.unprocessedEventsForUser(userId)
                .map { events -> events.filter { it.id !in done } }
                .filter { it.isNotEmpty() }
                .observeOn(scheduler.engineScheduler())
                .doOnNext { events ->
                    val fresh = events.filter { it.id !in done }
                    engine.processEvents(fresh.map(EventEntity::mapToEvent))
                    done += fresh.map { it.id }
                    dao.setProcessed(fresh.map { it.id })
                }
                .ignoreElements()
        }
}

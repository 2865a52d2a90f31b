package com.welredor.android.event

import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.event.api.EventApi
import com.welredor.android.event.api.model.EventBody
import com.welredor.android.event.api.model.EventsBody
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.propertiesAdapter
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import retrofit2.HttpException

/**
 * Posts stored events to the events API in batches while connected. A batch the server refuses
 * (4xx) is dropped; one that fails otherwise stays stored and is sent again later.
 */
internal class EventPublisher(
    private val api: EventApi,
    private val dao: EventDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    fun publish(): Completable =
        networkConnectivityProvider.observable
            .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
            .distinctUntilChanged()
            .switchMapCompletable { connected -> if (connected) doPublish() else Completable.never() }

    private fun doPublish(): Completable {
        val sent = HashSet<String>()
        return dao.unpublishedEvents(BATCH_SIZE)
            .map { events -> events.filter { it.id !in sent } }
            .filter { it.isNotEmpty() }
            .log(logger, "Attempting to publish events")
            .concatMapCompletable { events ->
                val ids = events.map { it.id }
                api.postEvents(EventsBody(events.map {
                    EventBody(it.id, it.userId, it.sessionId, it.viewId, it.name, propertiesAdapter.fromJson(it.properties) ?: emptyMap(), it.time)
                }))
                    .toSingleDefault(true)
                    .compose(networkErrorHandler.retryWhenConnected())
                    .ignoreElement()
                    .doOnComplete { sent += ids; dao.setPublished(ids) }
                    .doOnError { e ->
                        logger.d { "Could not publish events: $e" }
                        if (e is HttpException && e.code().isClientError) dao.setPublished(ids)
                    }
                    .onErrorComplete()
            }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}

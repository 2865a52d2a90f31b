/*
 * Runs the event-sync engine for the current user and keeps it fed with data and its state saved.
 * run waits briefly for an identify result, builds a Rhino-backed engine and seeds it once through
 * initializeEngine with the script, stored query states, events, third-party data, lookalikes,
 * segment state, connectivity and cache limit. It then runs several concurrent streams that push
 * later script and data changes into the engine. They also forward the engine's query states to
 * queryStatesSubject and to the repository. Every call into the engine is moved onto the engine's
 * own scheduler, and disk, repository and metric work is moved to the io scheduler.
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import arrow.core.Tuple7
import arrow.core.Tuple9
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.config.ConfigProvider
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.event.db.EventDao
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.event.db.model.mapToEvent
import com.welredor.android.identify.AliasPropertiesPublisher
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.db.model.AliasInfo
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkConnectivityProvider.Status.NOT_CONNECTED
import com.welredor.android.rhinoengine.RhinoEventSyncEngine
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * The repository holds one pair at a time: a user id and that user's query states by name. It is
 * read at startup and overwritten on each emission from the engine.
 */
@Suppress("LongParameterList")
internal class EventSyncManager(
    private val moshi: Moshi,
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>>,
    private val sessionIdProvider: SessionIdProvider,
    private val scriptProvider: ScriptProvider,
    private val configProvider: ConfigProvider,
    private val eventFetcher: EventFetcher,
    private val eventProcessor: EventProcessor,
    private val segmentEventProcessor: SegmentEventProcessor,
    private val lookalikeProvider: LookalikeDataProvider,
    private val thirdPartyDataProcessor: ThirdPartyDataProcessor,
    private val thirdPartyDataEventProcessor: ThirdPartyDataEventProcessor,
    private val eventDao: EventDao,
    private val aliasPublisher: AliasPublisher,
    private val aliasPropertiesPublisher: AliasPropertiesPublisher,
    private val repository: NamedRepositoryAdapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>,
    private val latestFetchedEventTimeRepository: LatestEventTimeRepository,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val metricTracker: MetricTracker,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val engineFactory: EngineImplementationFactory
) : EngineManager {

    /**
     * hide() exposes the subject read-only, so callers can observe query states but cannot push
     * into queryStatesSubject.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>> =
        queryStatesSubject.hide()

    /**
     * The merge subscribes to all four sources at once, so third-party processing and both alias
     * publishers start alongside engine creation. The items that reach initializeEngine are
     * engines.
     */
    @Suppress("DEPRECATION")
    override fun run(): Completable =
        waitForIdentify()
            .flatMapCompletable { aliases ->
                Observable.merge(
                    createEngine().toObservable(),
                    thirdPartyDataProcessor.process().toObservable(),
                    aliasPublisher.publishChanges(aliases).toObservable(),
                    aliasPropertiesPublisher.publish().toObservable()
                ).doOnNext {
                    // Logged for each item the merged sources emit before initialization.
                    logger.v { "Engine created" }
                }
                    .compose(initializeEngine())
                    .doOnNext {
                        // Reached only after updateScript has run and the event writes in
                        // initializeEngine have finished.
                        logger.v { "Engine initialized" }
                    }
                    .flatMapCompletable { (engine, tpd, lookalikes, segments) ->
                        Completable.defer {
                            // mergeArray runs every long-lived stream in parallel against the same
                            // engine instance. An error from any one of them ends the whole run.
                            // When there are no stored query states, the third-party event
                            // processor receives an empty user id and an empty set of query names.
                            Completable.mergeArray(
                                handleQueryStatesChange(engine),
                                handleScriptChanges(engine, engine),
                                serializeQueryStates(engine),
                                eventFetcher.monitor(engine, engine),
                                eventProcessor.process(engine, engine, engine),
                                segmentEventProcessor.process(
                                    object : QueryStateProvider {
                                        // Rebuilds each pair from the engine with the same user id
                                        // and map, exposing the engine as the QueryStateProvider
                                        // type the segment processor takes.
                                        override val queryStatesObservable: Observable<Pair<String, Map<String, QueryState>>>
                                            get() = engine.queryStatesObservable.map {
                                                it.first to it.second
                                            }
                                    }
                                ),
                                thirdPartyDataEventProcessor.process(repository.get()
                                    .toOption()
                                    .map { it.first to it.second.keys }
                                    .getOrElse { "" to emptySet() },
                                    engine
                                ),
                                handleDataChange(engine, engine, tpd, lookalikes, segments)
                            )
                        }
                    }
            }

    /**
     * Worst case is about six seconds: a fixed one-second delay, then up to five seconds for the
     * first alias list. A timeout or any other error yields an empty list, so startup goes on
     * without aliases rather than failing.
     */
    private fun waitForIdentify(): Single<List<AliasInfo>> =
        Single.timer(1, TimeUnit.SECONDS).flatMap {
            // Only the first alias list is awaited here. The full list is passed on to
            // publishChanges in run.
            aliasPublisher.publishFirst()
                .timeout(TIMEOUT_FOR_IDENTIFY_IN_MS, TimeUnit.MILLISECONDS)
                .onErrorReturnItem(emptyList())
        }

    /**
     * fromCallable defers construction to subscription time, and an exception thrown by the
     * constructor becomes an error of the Single.
     */
    private fun createEngine(): Single<EventSyncEngine> =
        Single.fromCallable<EventSyncEngine> {
            RhinoEventSyncEngine(moshi, engineFactory, errorReporter, logger)
        }

    /**
     * For each engine, the first session id chooses the user. The six inputs are then fetched in
     * parallel and zipped, so initialization waits until every input has produced a first value.
     * The engine is seeded on its own scheduler, and the result switches back to io. It emits the
     * engine together with the third-party data, lookalikes and segment state used to seed it,
     * which handleDataChange later uses as its baseline.
     */
    private fun initializeEngine():
        ObservableTransformer<EventSyncEngine,
            Tuple4<EventSyncEngine, Map<String, List<String>>, LookalikeData, Pair<String, Set<String>>>> =
        ObservableTransformer { upstream ->
            upstream.flatMapSingle { engine ->
                sessionIdProvider.sessionIdObservable().firstOrError().flatMap { userIdAndSessionId ->
                    Singles.zip(
                        scriptProvider.script.firstOrError().printDeveloperMessageOnError(logger, "fetching script")
                            .printDeveloperMessageOnSuccess(logger) { "Fetched java script" },
                        getEventsAndQueryStatesForUser(userIdAndSessionId.userId).doOnSuccess {
                            // The segment processor is given the user and the stored query states
                            // before any events are processed. Cached and unprocessed events are
                            // then replayed into it, cached first.
                            segmentEventProcessor.initialiseWithUser(
                                userIdAndSessionId.userId,
                                it.first
                            )

                            segmentEventProcessor.processEvents(
                                userId = userIdAndSessionId.userId,
                                events = (it.second.cached + it.second.unprocessed).asSequence()
                            )
                        }.flatMap { (queryStates, userEvents) ->
                            segmentEventProcessor.segmentStateObservable().firstOrError().map {
                                // Takes the segment state after that replay, so the engine is
                                // seeded with segments that already reflect the fetched events.
                                Triple(queryStates, userEvents, it)
                            }
                        },
                        thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                        lookalikeProvider.lookalikeData().firstOrError(),
                        networkConnectivityProvider.observable
                            .firstOrError().map { it != NOT_CONNECTED },
                        configProvider.configuration.firstOrError().map { it.eventsCacheSizeLimit }
                    ) {
                        // The zip lambda destructures the event Triple and packs all inputs plus
                        // the session ids into one Tuple9 for the engine-thread step.
                        s,
                        (queryStates, events, segPair),
                        tpd,
                        lookalikes,
                        connected,
                        eventsCacheSizeLimit ->
                        Tuple9(
                            s,
                            userIdAndSessionId,
                            queryStates,
                            events,
                            tpd,
                            lookalikes,
                            segPair,
                            connected,
                            eventsCacheSizeLimit
                        )
                    }
                        // NOTE: All engine function must execute on the same thread
                        // as initialization.
                        .observeOn(engine.engineScheduler())
                        .doOnSuccess { (s,
                                           id,
                                           queryStates,
                                           events,
                                           tpd,
                                           lookalikes,
                                           segPair,
                                           isOnline,
                                           eventsCacheSizeLimit) ->
                            metricTracker.trackTime({
                                // The time spent in updateScript is recorded as the
                                // engine-initialisation metric.
                                engine.updateScript(
                                    userId = id.userId,
                                    sessionId = id.sessionId,
                                    script = s,
                                    storedState = queryStates,
                                    cachedEvents = events.cached.map(EventEntity::mapToEvent),
                                    unprocessedEvents = events.unprocessed.map(EventEntity::mapToEvent),
                                    thirdPartyData = tpd,
                                    segmentState = segPair.second,
                                    lookalikeData = lookalikes,
                                    eventsCacheSizeLimit = eventsCacheSizeLimit
                                )
                            }, { Metric.engineInitialisation(it) })

                            // These metrics are recorded on the engine scheduler right after
                            // seeding, so the memory reading reflects the freshly seeded engine.
                            metricTracker.trackMemory()
                            metricTracker.trackMetric(Metric.initialisation(isOnline))
                            trackQueryStateSize()

                            // Cached events are written only when the fetch result asks for it,
                            // while unprocessed events are always written. Both inserts pass the
                            // configured cache size limit to the DAO.
                            if (events.persistCachedEvents) {
                                eventDao.insertEvents(eventsCacheSizeLimit, *events.cached.toTypedArray())
                            }
                            eventDao.insertEvents(eventsCacheSizeLimit, *events.unprocessed.toTypedArray())
                            // The latest fetched event time is stored per user id, after the event
                            // inserts.
                            latestFetchedEventTimeRepository.setLatestEventTime(
                                id.userId,
                                events.latestFetchedEventTime
                            )
                        }
                }
                    .observeOn(Schedulers.io())
                    .map { (_, _, _, _, tpd, lookalikes, segments, _, _) ->
                        Tuple4(engine, tpd, lookalikes, segments)
                    }
            }
        }

    /**
     * A stored pair for the same user is treated as an existing user and keeps its query states.
     * When nothing is stored or the stored id differs, the repository is first reset to this user
     * with no states, then new-user events are fetched. Example: stored ("a", {q1}) and current
     * user "b" leads to store("b" to {}), then fetchEventsForNewUser("b") paired with an empty
     * map.
     */
    private fun getEventsAndQueryStatesForUser(currentUserId: String):
        Single<Pair<Map<String, QueryState.EventSyncQueryState>, EventFetcher.UserEvents>> {

        return repository.get().toOption().filter { it.first == currentUserId }.fold(
            {
                repository.store(currentUserId to emptyMap())
                eventFetcher.fetchEventsForNewUser(newUserId = currentUserId, bypassDelay = false)
                    .map { emptyMap<String, QueryState.EventSyncQueryState>() to it }
            },
            { (_, queryStates) ->
                eventFetcher.fetchEventsForExistingUser(existingUserId = currentUserId, bypassDelay = false)
                    .map { queryStates to it }
            }
        )
    }

    /**
     * combineLatest emits only once all three sources have produced a value. The seed from
     * initialization goes in first, so distinctUntilChanged drops a first combined value equal to
     * the seed, and skip(1) then drops the seed itself. Example: seed (T, L, S), then (T, L, S),
     * then (T2, L, S): only (T2, L, S) reaches updateData.
     */
    private fun handleDataChange(
        engine: EventSyncEngineStateTracker,
        engineScheduler: EngineScheduler,
        tpd: Map<String, List<String>>,
        lookalikes: LookalikeData,
        userIdAndSegments: Pair<String, Set<String>>
    ): Completable =
        Observables.combineLatest(
            thirdPartyDataProcessor.thirdPartyDataObservable(),
            lookalikeProvider.lookalikeData(),
            segmentEventProcessor.segmentStateObservable()
        ).startWith(Triple(tpd, lookalikes, userIdAndSegments))
            .distinctUntilChanged()
            // Don't reupdate the data when we have just updated it
            .skip(1)
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (tpd, lookalike, pair) ->
                engine.updateData(
                    userId = pair.first,
                    thirdPartyData = tpd,
                    segmentState = pair.second,
                    lookalikeData = lookalike
                )
            }.ignoreElements()

    /**
     * Forwards each query-state emission from the engine to queryStatesSubject, which is what
     * subscribers of queryStatesObservable receive. The forwarding happens off the engine
     * scheduler.
     */
    private fun handleQueryStatesChange(queryStateProvider: EventSyncQueryStateProvider): Completable =
        queryStateProvider.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext { queryStatesSubject.onNext(it) }
            .ignoreElements()

    /**
     * The first script is skipped because initializeEngine already consumed it. switchMapSingle
     * drops an unfinished gather when a newer script arrives, so only the latest script is
     * applied. The events passed here are the user's processed events loaded from the DAO. No
     * stored query states, unprocessed events or segment state are passed.
     */
    private fun handleScriptChanges(engine: EventSyncEngineStateTracker, engineScheduler: EngineScheduler): Completable =
        scriptProvider.script
            .skip(1)
            .switchMapSingle { script ->
                Singles.zip(
                    sessionIdProvider.sessionIdObservable().firstOrError().flatMap { t ->
                        eventDao.processedEventsForUser(t.userId)
                            .map {
                                it.map(EventEntity::mapToEvent)
                            }.map {
                                t to it
                            }
                    },
                    thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
                    lookalikeProvider.lookalikeData().firstOrError(),
                    networkConnectivityProvider.observable.map { it != NOT_CONNECTED }.firstOrError(),
                    configProvider.configuration.map { it.eventsCacheSizeLimit }.firstOrError()
                ) { (userIdAndSessionId, events), tpd, lookalikes, connected, eventsCacheSizeLimit ->
                    Tuple7(script, userIdAndSessionId, events, tpd, lookalikes, connected, eventsCacheSizeLimit)
                }
            }
            .observeOn(engineScheduler.engineScheduler())
            .doOnNext { (script, userIdAndSessionId, events, thirdPartyData, lookalikes, isOnline, eventsCacheSizeLimit) ->
                metricTracker.trackTime(
                    {
                        // The time spent in this updateScript call is recorded as the
                        // script-update metric, not the initialisation one.
                        engine.updateScript(
                            userId = userIdAndSessionId.userId,
                            script = script,
                            cachedEvents = events,
                            thirdPartyData = thirdPartyData,
                            lookalikeData = lookalikes,
                            sessionId = userIdAndSessionId.sessionId,
                            eventsCacheSizeLimit = eventsCacheSizeLimit
                        )
                    },
                    { Metric.engineScriptUpdate(it) }
                )
                // The initialisation metric is recorded again here, with the connectivity sampled
                // for this script change.
                metricTracker.trackMetric(Metric.initialisation(isOnline))
                metricTracker.trackMemory()
            }
            .ignoreElements()

    /**
     * This stream subscribes to the engine's query states separately from handleQueryStatesChange.
     * Each emission replaces the stored pair, after which the new serialized size is recorded.
     */
    private fun serializeQueryStates(engine: EventSyncQueryStateProvider): Completable =
        engine.queryStatesObservable
            .observeOn(Schedulers.io())
            .doOnNext {
                repository.store(it)
                trackQueryStateSize()
            }
            .ignoreElements()

    /**
     * Reports the length of the repository's raw stored form, or 0 when nothing is stored.
     */
    private fun trackQueryStateSize() {
        metricTracker.trackMetric(Metric.queryStateSizeTotalInBytes(repository.raw?.length ?: 0))
    }

    internal companion object {
        /**
         * Upper bound on waiting for the first alias list in waitForIdentify, applied after its
         * one-second delay.
         */
        private const val TIMEOUT_FOR_IDENTIFY_IN_MS = 5000L
    }
}

/*
 * Wraps one EngineImplementation from the factory and publishes the query states the engine
 * reports for the current user. create(script) must run first: every other call except close,
 * engineScheduler and the observables fails with IllegalStateException while no engine exists.
 * start and updateUser reset the engine for a user, and updateSession, updateData, processEvents
 * and the migration calls then drive it. The engine reports state changes as JSON through
 * onStateChange, which feeds queryStateSubject; queryStatesObservable pairs those states with the
 * active user id. Public calls are @Synchronized, and most engine calls rethrow OutOfMemoryError
 * as WelredorOutOfMemoryException.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.StateSyncEngine
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import com.welredor.android.engine.model.StateSyncQueryStates
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

/**
 * optimisedRhinoChance is only passed to engineFactory.create each time an engine is built.
 */
internal class RhinoStateSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val optimisedRhinoChance: Int
) : StateSyncEngine {

    /**
     * Decodes a JSON object from query id to StateSyncQueryState, both for engine callbacks and
     * for mergeMigratedStates.
     */
    private val queryStatesAdapter: JsonAdapter<Map<String, StateSyncQueryState>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, StateSyncQueryState::class.java)
    )

    /**
     * None means no active user. startEngine sets None while it resets the engine and sets
     * Some(userId) only after it succeeds, and isUserId reads this value.
     */
    private val userIdSubject = BehaviorSubject.createDefault<Option<String>>(Option.empty())
    private val queryStateSubject = BehaviorSubject.createDefault<Map<String, StateSyncQueryState>>(mapOf())

    /**
     * When the user id becomes None, switchMap drops the inner stream, so nothing is emitted. On
     * Some, the BehaviorSubject replays its current map straight away. distinctUntilChanged
     * suppresses repeated equal pairs.
     */
    override val queryStatesObservable: Observable<Pair<String, Map<String, StateSyncQueryState>>> =
        userIdSubject.switchMap {
            when (it) {
                is None -> Observable.empty()
                is Some -> queryStateSubject
                    .map { states -> Pair(it.t, states) }
                    .distinctUntilChanged()
            }
        }

    /**
     * Each emission keeps the user id and replaces the state map with the result of segments().
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> {
        return queryStatesObservable.map { Pair(it.first, it.second.segments()) }
    }

    override fun engineScheduler(): Scheduler = engineFactory.scheduler()

    /**
     * Null before create, after close, and after a failed create.
     */
    private var engine: EngineImplementation? = null
    /**
     * Snapshot of the last data sent to the engine, written by startEngine and updateData so that
     * updateData can skip identical repeats; close does not reset it.
     */
    private var lastTpd: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    /**
     * Calling close again is a no-op, because the field is already null.
     */
    @Synchronized
    override fun close() {
        engine?.close()
        engine = null
    }

    @Synchronized
    override fun create(script: String) {
        // The previous engine is closed before the factory is asked for a new one; if creating the
        // script fails, the field is left empty.
        engine?.close()
        engine = null

        val e = engineFactory.create(optimisedRhinoChance)

        // Callbacks are registered before the script runs, so state changes or errors raised
        // during create already reach the subjects.
        e.setCallbacks(::onStateChange, ::onErrors)
        try {
            e.create(script)
        } catch (ex: OutOfMemoryError) {
            e.close()
            throw WelredorOutOfMemoryException(ex)
        } catch (ex: Throwable) {
            e.close()
            throw ex
        }

        if (e is OptimisedRhinoEngineImplementation) {
            logger.d { "Using optimised engine" }
        } else {
            logger.d { "Using standard engine" }
        }

        engine = e
    }

    @Synchronized
    override fun setEventsCache(cachedEvents: List<Event>) {
        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        try {
            localEngine.setEventsCache(cachedEvents)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun updateInternalState(internal: Map<String, StateSyncQueryState>) {
        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        try {
            // Only states for queries the loaded script knows are passed on: {"a","b"} with
            // queryIds {"a"} passes just "a".
            val currentQueries = localEngine.queryIds
            localEngine.updateInternalState(internal.filterKeys { it in currentQueries })
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun start(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "Starting engine for user $userId, session $sessionId" }
        val localEngine = checkNotNull(engine) { "Engine not initialized" }
        startEngine(localEngine, userId, sessionId, thirdParty, segments, lookalike)
        logger.d { "Started engine for session $sessionId" }
    }

    @Synchronized
    override fun updateSession(userId: String, sessionId: String) {
        // Ignored unless userId is the user whose start finished, so a stale caller cannot change
        // another user's session.
        if (!isUserId(userId)) return

        logger.d { "Updating session" }
        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        try {
            localEngine.updateEnvironment(Environment(sessionId = sessionId))
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {
        if (!isUserId(userId)) return

        // Inputs are compared with == against the last snapshot, and an unchanged call returns
        // before touching the engine. Unlike startEngine, segments are not intersected with
        // queryIds here.
        if (thirdParty == lastTpd && lookalike == lastLookalike && segments == lastSegments) return

        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments
        logger.d { "Updating data for user $userId, segments $segments" }

        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        try {
            localEngine.updateEnvironment(mapDataToEnvironment(thirdParty, lookalike, segments))
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        externalQueryState: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        logger.d { "Updating user $userId, session $sessionId, segments $segments" }
        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        // The new user starts with no cached events and no internal state from the previous one.
        localEngine.apply {
            setEventsCache(listOf())
            updateInternalState(mapOf())
        }

        // evaluate is false because startEngine below runs init and updateEnvironment anyway.
        updateExternalState(externalQueryState, false)
        startEngine(localEngine, userId, sessionId, thirdParty, segments, lookalike)
        logger.d { "Updated user for session $sessionId" }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "Processing events: $events" }
        val localEngine = checkNotNull(engine) { "Engine not initialized" }

        try {
            localEngine.processEvents(events)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun calculateDelta(
        queryState: Map<String, StateSyncQueryState>,
        lastSentState: Map<String, StateSyncQueryState>
    ): String {
        logger.d { "Calculating delta between $queryState and $lastSentState" }
        // The elvis sits outside the try, so a null from a missing engine or from calculateDelta
        // becomes IllegalStateException.
        return try {
            engine?.calculateDelta(queryState, lastSentState)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
            ?: throw IllegalStateException("Engine not initialised.")
    }

    @Synchronized
    override fun updateExternalState(externalState: String, evaluate: Boolean): String {
        logger.d { "Updating external state: $externalState" }
        val localEngine = engine
        // Null from a missing engine or from updateExternalState becomes IllegalStateException; an
        // OutOfMemoryError from either engine call is rethrown as WelredorOutOfMemoryException.
        return try {
            localEngine?.updateExternalState(externalState)?.also {
                // When evaluate is set, an empty Environment update follows loading, so the engine
                // evaluates the new state right away.
                if (evaluate) {
                    try {
                        localEngine.updateEnvironment(Environment())
                    } catch (ex: OutOfMemoryError) {
                        throw WelredorOutOfMemoryException(ex)
                    }
                }
            }
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
            ?: throw IllegalStateException("Engine not initialised.")
    }

    @Synchronized
    override fun migrateDirect(legacyState: Map<String, StateSyncQueryState>) {
        val localEngine = engine ?: throw IllegalStateException("Engine not initialised.")

        try {
            localEngine.migrateDirect(legacyState)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun migrateViaCache(
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        val localEngine = engine ?: throw IllegalStateException("Engine not initialised.")
        // Segments here are not filtered by queryIds, and the user id is left null.
        val environment = Environment(
            sessionId = sessionId,
            userId = null,
            segments = mapToSegmentsMap(thirdParty, segments),
            lookalikes = lookalike.asJsonMap()
        )

        try {
            localEngine.migrateViaCache(environment)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }
    }

    @Synchronized
    override fun mergeMigratedStates(): Pair<Map<String, StateSyncQueryState>, String> {
        return try {
            engine
                ?.mergeMigratedStates()
                ?.let {
                    // The first element of the engine's pair is JSON decoded into query states;
                    // the second is returned unchanged.
                    val c = queryStatesAdapter.fromJson(it.first) as StateSyncQueryStates
                    c to it.second
                }
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        } ?: throw IllegalStateException("Engine not initialised.")
    }

    // Start a engine - this will switch out the userId subscription/filtering to the new one
    // and clear the query state.
    private fun startEngine(
        engine: EngineImplementation,
        userId: String,
        sessionId: String,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData
    ) {
        // Emitting None first stops queryStatesObservable subscribers during the reset. Clearing
        // the map keeps the previous user's states out of the new user's stream.
        userIdSubject.onNext(Option.empty())
        queryStateSubject.onNext(mapOf()) // Clear old state
        val queryIds = engine.queryIds

        // Example: segments {"s1","s2"} with queryIds {"s1","q9"} leaves {"s1"}.
        val filtered = segments.intersect(queryIds)

        // init receives only the session id; user data follows in a separate updateEnvironment
        // call.
        val initEnvironment = Environment(
            sessionId = sessionId,
            userId = null,
            segments = mapOf(),
            lookalikes = mapOf()
        )

        try {
            engine.init(initEnvironment)
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }

        // The unfiltered segments are recorded, so a later updateData with the same unfiltered set
        // is skipped.
        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments
        try {
            engine.updateEnvironment(mapDataToEnvironment(thirdParty, lookalike, filtered))
        } catch (ex: OutOfMemoryError) {
            throw WelredorOutOfMemoryException(ex)
        }

        // Set last, so if init or updateEnvironment throws, the user id stays None and
        // updateSession and updateData do nothing.
        userIdSubject.onNext(Option.just(userId))
    }

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {
        return Environment(
            sessionId = null,
            userId = null,
            segments = mapToSegmentsMap(thirdParty, segments),
            lookalikes = lookalike.asJsonMap()
        )
    }

    private fun mapToSegmentsMap(
        thirdParty: Map<String, List<String>>,
        segments: Set<String>
    ): Map<String, Map<String, Boolean>> {
        // Example: thirdParty {"x": ["a","b"]} with segments {"s1"} gives {"x": {"a": true, "b":
        // true}, "1p": {"s1": true}}. A third-party key named "1p" is overwritten by the segments.
        return thirdParty.mapValues { (_, value) ->
            value.associateWith {
                true
            }
        }.toMutableMap().apply {
            this["1p"] = segments.associateWith { true }
        }
    }

    private fun LookalikeData.asJsonMap(): Map<String, Map<String, Map<String, Double>>> {
        // Each model id maps to {"1p": weights}; when model ids repeat, the last model wins.
        return this.models.associate {
            it.id to mapOf("1p" to it.weights)
        }
    }

    /**
     * False when no user has been started.
     */
    private fun isUserId(userId: String): Boolean = userIdSubject.value?.orNull() == userId

    /**
     * Callback from engine when the query state has changed.
     */
    private fun onStateChange(updatedQueries: String) {
        // A JSON null becomes an empty map, while malformed JSON makes Moshi throw back into the
        // engine's callback.
        val queries = queryStatesAdapter.fromJson(updatedQueries)
        queryStateSubject.onNext(queries ?: mapOf())
    }

    /**
     * Callback from engine for when errors have happened.
     */
    private fun onErrors(errors: String) {
        // The engine's error string is forwarded as is, without parsing.
        errorReporter.report(errors)
    }
}

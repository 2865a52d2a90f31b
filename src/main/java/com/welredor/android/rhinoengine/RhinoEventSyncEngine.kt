/*
 * Runs a factory-made script engine through a fixed call protocol: `updateScript` evaluates a
 * script, then reads `query_ids()`, calls `init(...)`, optionally `process_events(...)`, and then
 * `update_environment(...)`, with every argument serialized to JSON by Moshi. Later updates reuse
 * the installed engine. Each public mutator is `@Synchronized`, so engine swaps and updates never
 * interleave. Query states come back through the engine's state-change callback into a
 * `BehaviorSubject` and are exposed paired with the current user id. `updateScript` must succeed
 * before `updateSession`, `updateData`, `updateUser` or `processEvents` reach the engine; until
 * then those calls throw `IllegalStateException` or return early.
 */
package com.welredor.android.rhinoengine

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.engine.EngineExecutionThrowable
import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EventSyncEngine
import com.welredor.android.engine.WelredorOutOfMemoryException
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.engine.model.segments
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import kotlin.math.max

internal class RhinoEventSyncEngine(
    moshi: Moshi,
    private val engineFactory: EngineImplementationFactory,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) : EventSyncEngine {

    /**
     * Installed implementation: null until `updateScript` succeeds and again after `close`.
     */
    private var engine: EngineImplementation? = null
    /**
     * The three `last*` fields hold the data most recently pushed to the engine, so `updateData`
     * can skip identical pushes. `startEngine` stores `lastSegments` already intersected with the
     * query ids.
     */
    private var lastTpd: Map<String, List<String>>? = null
    private var lastLookalike: LookalikeData? = null
    private var lastSegments: Set<String>? = null

    private val environmentAdapter = moshi.adapter(Environment::class.java)
    private val engineTracker = engineFactory.engineTracker
    private val eventListAdapter: JsonAdapter<List<Event>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Event::class.java)
    )
    private val queryStatesAdapter: JsonAdapter<Map<String, QueryState.EventSyncQueryState>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, QueryState.EventSyncQueryState::class.java)
    )

    /**
     * An empty value means no current user, so `queryStatesObservable` emits nothing.
     */
    private val userIdSubject = BehaviorSubject.createDefault(Option.empty<String>())
    private val queryStateSubject = BehaviorSubject.createDefault<Map<String, QueryState.EventSyncQueryState>>(
        emptyMap()
    )

    /**
     * `switchMap` drops the inner stream whenever the user id changes. On `Some`, the
     * `BehaviorSubject` replays the latest states at once. `distinctUntilChanged` compares whole
     * pairs, so re-pushing an equal map for the same user is suppressed.
     */
    private val queryStatesObservable = userIdSubject.switchMap { maybeUserId: Option<String> ->
        maybeUserId.fold({
            Observable.empty<Pair<String, Map<String, QueryState.EventSyncQueryState>>>()
        }, { userId ->
            queryStateSubject.map { Pair(userId, it) }.distinctUntilChanged()
        })
    }

    override fun getQueryStatesObservable() = queryStatesObservable

    /**
     * Each emission is reduced through the model's `segments()` extension, keyed by the same user
     * id.
     */
    override fun querySegmentsObservable(): Observable<Pair<String, List<Int>>> {
        return getQueryStatesObservable()
            .map { (userId, queryState) ->
                userId to queryState.segments()
            }
    }

    override fun engineScheduler(): Scheduler = engineFactory.scheduler()

    @Synchronized
    @Throws(IOException::class)
    override fun close() {
        // A closed engine is forgotten, so later calls throw until `updateScript` runs again.
        if (engine != null) engine!!.close()
        engine = null
    }

    @Synchronized
    override fun updateScript(
        userId: String,
        sessionId: String,
        script: String,
        queryState: Map<String, QueryState.EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {

        logger.d {
            "JAVASCRIPT: updateScript(userId: $userId, sessionId: $sessionId, " +
                "cachedEvents: ${cachedEvents.size}, unprocessedEvents: ${unprocessedEvents.size}, " +
                "maxCachedEvents: $maxCachedEvents)"
        }

        // Callbacks are set before any evaluation, so state changes raised while the script or
        // `init` runs already reach `onStateChange`.
        val implementation = engineFactory.create(0)
        implementation.setCallbacks(
            { newState: String -> onStateChange(newState) },
            { errors: String -> onErrors(errors) }
        )

        // Any failure closes only the new implementation and rethrows. The previously installed
        // engine stays in place and is still usable.
        try {
            try {
                // Evaluated directly rather than through `evaluateAndLog`, so an
                // `OutOfMemoryError` here reaches the catch below unwrapped.
                implementation.evaluate(script)
            } catch (e: OutOfMemoryError) {
                throw WelredorOutOfMemoryException(e)
            }

            engineTracker?.trackCall("script", mapOf("js" to script))

            startEngine(
                implementation,
                userId = userId,
                sessionId = sessionId,
                queryState = queryState,
                cachedEvents = cachedEvents,
                unprocessedEvents = unprocessedEvents,
                thirdParty = thirdParty,
                segments = segments,
                lookalike = lookalike,
                maxCachedEvents = maxCachedEvents
            )
        } catch (t: Throwable) {
            implementation.close()
            throw t
        }

        // The new engine is installed first and the old one is closed afterwards, so `engine`
        // never refers to a closed instance.
        val previous = engine
        engine = implementation
        previous?.close()

        logger.d { "JAVASCRIPT: updateScript done (sessionId: $sessionId)" }
    }

    /**
     * Update the Javascript engine with a new session.
     */
    @Synchronized
    override fun updateSession(
        userId: String,
        sessionId: String,
        events: List<Event>
    ) {
        // Updates for any user other than the current one are silently ignored.
        if (!isUserId(userId)) return
        logger.d { "JAVASCRIPT: updateSession" }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")
        esProcessEvents(engine, events)
        // Only the session is set here; the other environment fields take the `Environment`
        // defaults.
        esUpdateEnvironment(engine, Environment(sessionId))
    }

    @Synchronized
    override fun updateData(
        userId: String,
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ) {

        if (!isUserId(userId)) return
        // `equals` on all three values: a call with the same data as the last push does nothing.
        if (thirdParty == lastTpd &&
            lookalike == lastLookalike &&
            segments == lastSegments
        ) return

        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = segments
        logger.d { "JAVASCRIPT: updateData(userId: $userId, segments: $segments)" }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")
        esUpdateEnvironment(engine, mapDataToEnvironment(thirdParty, lookalike, segments))
    }

    @Synchronized
    override fun updateUser(
        userId: String,
        sessionId: String,
        cachedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        logger.d { "JAVASCRIPT: updateUser(userId: $userId, sessionId: $sessionId, segments: $segments)" }

        // Restarts the current engine for a new user without re-evaluating the script. Query state
        // starts empty and no unprocessed events are replayed.
        val engine = engine ?: throw IllegalStateException("Engine not initialized")

        startEngine(
            engine,
            userId = userId,
            sessionId = sessionId,
            queryState = emptyMap(),
            cachedEvents = cachedEvents,
            unprocessedEvents = emptyList(),
            thirdParty = thirdParty,
            segments = segments,
            lookalike = lookalike,
            maxCachedEvents = maxCachedEvents
        )

        logger.d { "JAVASCRIPT: updateUser done (sessionId: $sessionId)" }
    }

    @Synchronized
    override fun processEvents(events: List<Event>) {
        logger.d { "JAVASCRIPT: processEvents(${events.size} events)" }

        val engine = engine ?: throw IllegalStateException("Engine not initialized")
        esProcessEvents(engine, events)
    }

    private fun startEngine(
        implementation: EngineImplementation,
        userId: String,
        sessionId: String,
        queryState: Map<String, QueryState.EventSyncQueryState>,
        cachedEvents: List<Event>,
        unprocessedEvents: List<Event>,
        thirdParty: Map<String, List<String>>,
        segments: Set<String>,
        lookalike: LookalikeData,
        maxCachedEvents: Int
    ) {
        userIdSubject.onNext(Option.empty()) // Set user to null to prevent observers emitting between state updates

        // Ids come from the script already evaluated on this implementation.
        val windowQueries: Set<String> = queryIds(implementation)

        // Keeps only states of queries the script defines. For example, keys {a, b} with query ids
        // {b, c} leave {b}. Segments are filtered the same way.
        val newQueryState = queryState.filterKeys { windowQueries.contains(it) }
        val newSegments = segments.intersect(windowQueries)

        // Pushed before `init`, so deltas reported during `init` merge into the filtered map
        // instead of the old one.
        queryStateSubject.onNext(newQueryState)

        // `init` receives empty third-party and lookalike data; these arrive afterwards through
        // `update_environment`. History length is `maxCachedEvents + 1000 - unprocessed`, floored
        // at 0. For example, 500 and 200 keep the last 1300 cached events; 2000 unprocessed events
        // keep none.
        initialize(
            implementation,
            newQueryState,
            Environment(session = sessionId, third_party_data = emptyMap(), lookalike = emptyMap()),
            cachedEvents.takeLast(
                max(maxCachedEvents + MAX_API_EVENTS - unprocessedEvents.size, 0)
            )
        )

        if (unprocessedEvents.isNotEmpty()) {
            esProcessEvents(implementation, unprocessedEvents)
        }

        lastTpd = thirdParty
        lastLookalike = lookalike
        lastSegments = newSegments

        esUpdateEnvironment(implementation, mapDataToEnvironment(thirdParty, lookalike, newSegments))

        userIdSubject.onNext(Option.just(userId)) // Now set the current user to emit observer events
    }

    @Throws(EngineExecutionThrowable::class)
    private fun evaluateAndLog(implementation: EngineImplementation, script: String): Any? {
        logger.d { "JAVASCRIPT: $script" }
        return try {
            implementation.evaluate(script)
        } catch (t: Throwable) {
            throw EngineExecutionThrowable(script, t)
        }
    }

    private fun initialize(
        implementation: EngineImplementation,
        queryStates: Map<String, QueryState.EventSyncQueryState>,
        environment: Environment,
        eventsCache: List<Event>
    ) = try {
        val queryStatesJson = queryStatesAdapter.toJson(queryStates)
        val environmentJson = environmentAdapter.toJson(environment)
        val eventListJson = eventListAdapter.toJson(eventsCache)
        // The call is built by splicing the JSON literals straight into the script text.
        val script = "init($queryStatesJson,$environmentJson,$eventListJson)"

        engineTracker?.trackCall(
            "init",
            mapOf(
                "query_states" to queryStatesJson,
                "environment" to environmentJson,
                "event_history" to eventListJson
            )
        )

        evaluateAndLog(implementation, script)
        Unit
    } catch (e: OutOfMemoryError) {
        throw WelredorOutOfMemoryException(e)
    }

    /**
     * The result must be a `List` whose elements are all `String`; anything else throws with the
     * result in the message. An empty list yields an empty set, which drops all states and
     * segments in `startEngine`.
     */
    private fun queryIds(implementation: EngineImplementation): Set<String> = try {
        evaluateAndLog(implementation, "query_ids()").let { result ->
            (result as? List<*>).toOption()
                .flatMap { list -> if (list.all { it is String }) Some(list) else None }
                .map { list -> list.map { it as String }.toSet() }
                .getOrElse { throw IllegalStateException("Unexpected result from query_ids(): $result") }
        }
    } catch (e: OutOfMemoryError) {
        throw WelredorOutOfMemoryException(e)
    }

    private fun esUpdateEnvironment(
        implementation: EngineImplementation,
        environment: Environment
    ) = try {
        val environmentJson = environmentAdapter.toJson(environment)
        val script = "update_environment($environmentJson)"
        engineTracker?.trackCall("update_environment", mapOf("environment" to environmentJson))
        evaluateAndLog(implementation, script)
        Unit
    } catch (e: OutOfMemoryError) {
        throw WelredorOutOfMemoryException(e)
    }

    private fun esProcessEvents(implementation: EngineImplementation, events: List<Event>) = try {
        val eventsJson = eventListAdapter.toJson(events)
        val script = "process_events($eventsJson)"
        engineTracker?.trackCall("process_events", mapOf("events" to eventsJson))
        evaluateAndLog(implementation, script)
        Unit
    } catch (e: OutOfMemoryError) {
        throw WelredorOutOfMemoryException(e)
    }

    private fun mapDataToEnvironment(
        thirdParty: Map<String, List<String>>,
        lookalike: LookalikeData,
        segments: Set<String>
    ): Environment {

        // Each list becomes a value-to-true map, so {"x": ["a", "b"]} maps to {"x": {"a": true,
        // "b": true}}. Duplicate values collapse into one key.
        val thirdPartyData = thirdParty.mapValues { (_, value) ->
            value.map { it to true }.toMap()
        }
            .toMutableMap()

        // First-party segments sit under "1p" and replace any third-party entry with that key.
        thirdPartyData.put("1p", segments.map { it to true }.toMap())

        // Maps each model id to {"1p": weights}. With duplicate ids, `toMap` keeps the last model.
        val lookalikeData = lookalike.models
            .map { it.id to mapOf("1p" to it.weights) }
            .toMap()

        return Environment(
            third_party_data = thirdPartyData,
            lookalike = lookalikeData
        )
    }

    /**
     * False while `startEngine` has the user cleared, and before any user was set.
     */
    private fun isUserId(userId: String) =
        userIdSubject.value?.orNull() == userId

    /**
     * Called by the engine callback, usually while a synchronized method is evaluating script;
     * this method itself is not synchronized. The delta is merged over the current map: keys in
     * the delta replace existing entries and other keys are kept. So {a: s1, b: s2} merged with
     * {b: s3} gives {a: s1, b: s3}. A delta that parses to null re-pushes the current map
     * unchanged.
     */
    internal fun onStateChange(updatedQueries: String) {
        engineTracker?.trackCall("state_change", mapOf("delta" to updatedQueries))
        val currentStates: Map<String, QueryState.EventSyncQueryState> =
            queryStateSubject.first(emptyMap()).blockingGet()

        queryStateSubject.onNext(
            currentStates.toMutableMap().apply {
                putAll(
                    queryStatesAdapter.fromJson(updatedQueries) ?: emptyMap()
                )
            }
        )
    }

    internal fun onErrors(errors: String) {
        // The raw error string from the engine is reported as-is, without parsing.
        errorReporter.report(errors)
    }

    companion object {
        /**
         * Headroom added to `maxCachedEvents` when sizing the history passed to `init`.
         */
        private const val MAX_API_EVENTS = 1_000
    }
}

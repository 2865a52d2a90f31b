package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import com.squareup.moshi.Moshi
import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.json.JsonParser

/**
 * The engine script in a Rhino scope (interpreted, as on Android). The script reports through the
 * global functions onStateChange(delta) and onErrors(errors); objects it passes arrive as JSON.
 * Calls into the script's functions hand over their arguments as [toJs] converts them.
 */
internal abstract class RhinoEngine(private val engineTracker: EngineTracker?) : EngineImplementation {
    private var onStateChange: (String) -> Unit = {}
    private var onErrors: (String) -> Unit = {}
    private var closed = false

    protected val scope: ScriptableObject = withContext { cx ->
        cx.initSafeStandardObjects().also { s ->
            s.defineProperty("onStateChange", callback { onStateChange(it) }, ScriptableObject.DONTENUM)
            s.defineProperty("onErrors", callback { onErrors(it) }, ScriptableObject.DONTENUM)
        }
    }

    /** Converts a Kotlin argument to the value the script receives. */
    protected abstract fun toJs(context: Context, value: Any): Any?

    override val queryIds: Set<String>
        get() = (call("query_ids") as? List<*>).orEmpty().filterIsInstance<String>().toSet()

    override fun setCallbacks(onStateChange: (String) -> Unit, onErrors: (String) -> Unit) {
        this.onStateChange = onStateChange
        this.onErrors = onErrors
    }

    override fun evaluate(script: String): Any? = withContext { cx ->
        toKotlin(cx.evaluateString(scope, script, "engine", 1, null))
    }

    override fun create(script: String) {
        evaluate(script)
    }

    override fun init(environment: Environment) {
        call("init", environment)
    }

    override fun updateEnvironment(environment: Environment) {
        call("update_environment", environment)
    }

    override fun processEvents(events: List<Event>) {
        call("process_events", events)
    }

    override fun setEventsCache(events: List<Event>) {
        call("set_events_cache", events)
    }

    override fun updateInternalState(states: Map<String, StateSyncQueryState>) {
        call("update_internal_state", states)
    }

    override fun updateExternalState(externalState: String): String? = call("update_external_state", externalState) as? String

    override fun calculateDelta(
        queryState: Map<String, StateSyncQueryState>,
        lastSentState: Map<String, StateSyncQueryState>
    ): String? = call("calculate_delta", queryState, lastSentState) as? String

    override fun migrateDirect(legacyState: Map<String, StateSyncQueryState>) {
        call("migrate_direct", legacyState)
    }

    override fun migrateViaCache(environment: Environment) {
        call("migrate_via_cache", environment)
    }

    /** merge_migrated_states() answers [query states JSON, external state]. */
    override fun mergeMigratedStates(): Pair<String, String>? =
        (call("merge_migrated_states") as? List<*>)?.let { (states, external) -> states.toString() to external.toString() }

    override fun close() {
        closed = true
        onStateChange = {}
        onErrors = {}
    }

    private fun call(name: String, vararg args: Any): Any? = withContext { cx ->
        check(!closed) { "Engine closed" }
        val function = ScriptableObject.getProperty(scope, name) as? Function
            ?: throw IllegalStateException("The engine script has no function $name")
        engineTracker?.trackCall(name, mapOf("arguments" to args.joinToString()))
        toKotlin(function.call(cx, scope, scope, args.map { toJs(cx, it) }.toTypedArray()))
    }

    private fun callback(receive: (String) -> Unit) = object : BaseFunction() {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any {
            val value = args.firstOrNull()
            receive(if (value is CharSequence) value.toString() else NativeJSON.stringify(cx, scope, value, null, null).toString())
            return Undefined.instance
        }
    }

    /** JS results as Kotlin values: arrays become lists, objects maps, strings String. */
    private fun toKotlin(value: Any?): Any? = when (value) {
        null, is Undefined -> null
        is CharSequence -> value.toString()
        is NativeArray -> (0 until value.length).map { toKotlin(value.get(it.toInt(), value)) }
        is Function -> value
        is Scriptable -> value.ids.associate { it.toString() to toKotlin(ScriptableObject.getProperty(value, it.toString())) }
        else -> value
    }

    protected fun <T> withContext(block: (Context) -> T): T {
        val cx = Context.enter()
        return try {
            @Suppress("DEPRECATION")
            cx.optimizationLevel = -1
            block(cx)
        } finally {
            Context.exit()
        }
    }
}

/**
 * The standard engine: each argument is handed over as JSON (written by Moshi) parsed in the
 * script's scope.
 */
internal class RhinoEngineImplementation(engineTracker: EngineTracker?, moshi: Moshi) : RhinoEngine(engineTracker) {
    private val jsonAdapter = moshi.adapter(Any::class.java)

    override fun toJs(context: Context, value: Any): Any? =
        if (value is String) value else JsonParser(context, scope).parseValue(jsonAdapter.toJson(value))
}

/*
 * Builds Rhino JavaScript values directly from the engine's Kotlin models, so scripts receive
 * native objects and arrays. OptimisedRhinoEngineImplementation.toJs picks a converter by the
 * runtime type of the value. Each converter walks nested maps and lists recursively, creating an
 * AlwaysStringKeyObject for each map or model and a Rhino array for each list. The same Context
 * and scope are passed through every recursive call, so all created objects share one scope. Every
 * property is defined with ScriptableObject.EMPTY, so none is read-only, hidden or permanent.
 */
package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineTracker
import com.welredor.android.engine.model.Environment
import com.welredor.android.engine.model.Event
import com.welredor.android.engine.model.QueryState.StateSyncQueryState
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * Only non-null fields become properties, so a script sees a missing key rather than null;
 * lookalikes is exposed under the key lookalikeModels.
 */
private fun Environment.toNativeObject(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).apply {
        sessionId?.let {
            defineProperty("sessionId", it, ScriptableObject.EMPTY)
        }
        viewId?.let {
            defineProperty("viewId", it, ScriptableObject.EMPTY)
        }
        segments?.let {
            defineProperty("segments", it.toNativeJs(context, scope), ScriptableObject.EMPTY)
        }
        lookalikes?.let {
            defineProperty("lookalikeModels", it.toNativeJs(context, scope), ScriptableObject.EMPTY)
        }
    }

/**
 * Values that are maps, lists or StateSyncQueryState are converted recursively; every other value
 * is stored as it is, with no filtering.
 */
private fun Map<String, Any>.toNativeJs(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also { result ->
        keys.forEach { key ->
            when (val value = this[key]) {
                is Map<*, *> ->
                    result.defineProperty(key, (value as Map<String, Any>).toNativeJs(context, scope), ScriptableObject.EMPTY)
                is List<*> ->
                    result.defineProperty(key, (value as List<Any>).toNativeJs(context, scope), ScriptableObject.EMPTY)
                is StateSyncQueryState ->
                    result.defineProperty(key, value.toNativeJs(context, scope), ScriptableObject.EMPTY)
                else ->
                    result.defineProperty(key, value, ScriptableObject.EMPTY)
            }
        }
    }

private fun StateSyncQueryState.toNativeJs(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also { obj ->
        obj.defineProperty("checksum", checksum, ScriptableObject.EMPTY)
        obj.defineProperty("tags", tags.toNativeJs(context, scope), ScriptableObject.EMPTY)
        // state is untyped, so it goes through mapQueryState, which can yield null.
        obj.defineProperty("state", state.mapQueryState(context, scope), ScriptableObject.EMPTY)
        obj.defineProperty("result", result.toNativeJs(context, scope), ScriptableObject.EMPTY)
        obj.defineProperty("activations", activations.toNativeJs(context, scope), ScriptableObject.EMPTY)
    }

/**
 * Unlike the map converter, this turns any value that is not a map, list, number, string or
 * boolean into null.
 */
private fun Any?.mapQueryState(context: Context, scope: Scriptable): Any? =
    when (this) {
        is Map<*, *> -> this.castOrNull<Map<String, Any>>()?.toNativeJs(context, scope)
        is List<*> -> this.castOrNull<List<Any>>()?.toNativeJs(context, scope)
        is Number, is String, is Boolean -> this
        else -> null
    }

private inline fun <reified T : Any> Any?.castOrNull(): T? = this as? T

/**
 * Session and view ids use snake_case keys here, unlike the camelCase keys on the Environment
 * object.
 */
private fun Event.toNativeObject(context: Context, scope: Scriptable): Scriptable =
    AlwaysStringKeyObject(scope).also { obj ->
        obj.defineProperty("name", this.name, ScriptableObject.EMPTY)
        obj.defineProperty("properties", this.properties.toNativeJs(context, scope), ScriptableObject.EMPTY)
        obj.defineProperty("time", this.time, ScriptableObject.EMPTY)
        obj.defineProperty("session_id", this.sessionId, ScriptableObject.EMPTY)
        obj.defineProperty("view_id", this.viewId, ScriptableObject.EMPTY)
    }

/**
 * Elements keep their positions: an unsupported element becomes null, so [1, "a", Unit] gives the
 * JS array [1, "a", null].
 */
private fun List<Any>.toNativeJs(context: Context, scope: Scriptable): Scriptable {
    val elements = this.map {
        when (it) {
            is Map<*, *> -> it.castOrNull<Map<String, Any>>()?.toNativeJs(context, scope)
            is List<*> -> it.castOrNull<List<Any>>()?.toNativeJs(context, scope)
            is Number, is String, is Boolean -> it
            else -> null
        }
    }.toTypedArray()

    return context.newArray(scope, elements)
}

internal fun List<Event>.toNativeArray(context: Context, scope: Scriptable): Scriptable {
    val elements = this.map {
        it.toNativeObject(context, scope)
    }.toTypedArray()

    return context.newArray(scope, elements)
}

/**
 * The optimised engine: arguments are built as JS objects directly, without a JSON round trip.
 */
internal class OptimisedRhinoEngineImplementation(engineTracker: EngineTracker?) : RhinoEngine(engineTracker) {
    /**
     * Any List is treated as a list of events and any Map as string-keyed; other values reach the
     * script unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toJs(context: Context, value: Any): Any? = when (value) {
        is Environment -> value.toNativeObject(context, scope)
        is List<*> -> (value as List<Event>).toNativeArray(context, scope)
        is Map<*, *> -> (value as Map<String, Any>).toNativeJs(context, scope)
        else -> value
    }
}

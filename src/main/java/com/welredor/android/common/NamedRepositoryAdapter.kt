package com.welredor.android.common

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * One value stored as JSON under [name] in the SDK's preferences.
 */
internal class NamedRepositoryAdapter<T>(
    private val prefs: SharedPreferences,
    private val name: String,
    private val adapter: JsonAdapter<T>
) {
    val raw: String? get() = prefs.getString(name, null)

    /** The stored value; null when nothing (or something unreadable) is stored. */
    fun get(): T? = raw?.let { runCatching { adapter.fromJson(it) }.getOrNull() }

    fun store(value: T) {
        prefs.edit().putString(name, adapter.toJson(value)).apply()
    }
}

/** A Pair as the JSON array [first, second]. */
internal class PairJsonAdapter<A, B>(
    private val first: JsonAdapter<A>,
    private val second: JsonAdapter<B>
) : JsonAdapter<Pair<A, B>>() {
    override fun fromJson(reader: JsonReader): Pair<A, B>? {
        reader.beginArray()
        val a = first.fromJson(reader)
        val b = second.fromJson(reader)
        reader.endArray()
        @Suppress("UNCHECKED_CAST")
        return (a as A) to (b as B)
    }

    override fun toJson(writer: JsonWriter, value: Pair<A, B>?) {
        writer.beginArray()
        first.toJson(writer, value!!.first)
        second.toJson(writer, value.second)
        writer.endArray()
    }
}

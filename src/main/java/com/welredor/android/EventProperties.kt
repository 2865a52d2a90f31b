package com.welredor.android

/**
 * Properties of a tracked event: names to strings, numbers, booleans or nested EventProperties.
 */
class EventProperties private constructor(private val values: Map<String, Any?>) {

    /** The properties as JSON-ready values; nulls are left out, other objects become strings. */
    internal fun asMap(): Map<String, Any> = values.mapNotNull { (key, value) ->
        when (value) {
            null -> null
            is EventProperties -> key to value.asMap()
            is String, is Number, is Boolean -> key to value
            else -> key to value.toString()
        }
    }.toMap()

    class Builder {
        private val values = LinkedHashMap<String, Any?>()

        fun with(name: String, value: Any?): Builder = apply { values[name] = value }

        fun build(): EventProperties = EventProperties(LinkedHashMap(values))
    }
}

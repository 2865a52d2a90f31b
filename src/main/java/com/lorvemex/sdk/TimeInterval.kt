/*
 * Wraps a duration in seconds, serialized through a custom serializer.
 */
package com.lorvemex.sdk

import kotlinx.serialization.Serializable

@Serializable(with = Serializers.TimeIntervalSerializer::class)
class TimeInterval(val seconds: Double) {
    companion object {
        fun of(seconds: Double): TimeInterval = TimeInterval(seconds)
    }
}

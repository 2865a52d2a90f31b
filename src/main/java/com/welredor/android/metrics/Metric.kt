package com.welredor.android.metrics

/** One measured value of the SDK's performance. */
data class Metric(val name: String, val value: Any) {
    companion object {
        fun initialisation(isOnline: Boolean) = Metric("initialisation_online", isOnline)
        fun engineInitialisation(millis: Long) = Metric("engine_initialisation_ms", millis)
        fun engineScriptUpdate(millis: Long) = Metric("engine_script_update_ms", millis)
        fun queryStateSizeTotalInBytes(bytes: Int) = Metric("query_state_size_bytes", bytes)
        fun memoryUsedInBytes(bytes: Long) = Metric("memory_used_bytes", bytes)
    }
}

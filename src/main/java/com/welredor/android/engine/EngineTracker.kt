package com.welredor.android.engine

import com.welredor.android.logging.Logger

/**
 * Records each call made into the engine with its arguments, for diagnosing a script.
 */
class EngineTracker(private val logger: Logger) {
    fun trackCall(name: String, arguments: Map<String, String>) {
        logger.v { "ENGINE CALL $name ${arguments.entries.joinToString { "${it.key}=${it.value.take(MAX_ARGUMENT_LOG)}" }}" }
    }

    private companion object {
        const val MAX_ARGUMENT_LOG = 500
    }
}

package com.welredor.android.metrics

import com.welredor.android.logging.Logger

/**
 * Logs each metric as it is measured.
 */
internal class MetricTracker(private val logger: Logger, private val clock: () -> Long = System::currentTimeMillis) {
    fun trackMetric(metric: Metric) {
        logger.v { "METRIC ${metric.name} = ${metric.value}" }
    }

    /** Runs [block] and records how long it took, in milliseconds. */
    fun trackTime(block: () -> Unit, metric: (Long) -> Metric) {
        val start = clock()
        block()
        trackMetric(metric(clock() - start))
    }

    fun trackMemory() {
        val runtime = Runtime.getRuntime()
        trackMetric(Metric.memoryUsedInBytes(runtime.totalMemory() - runtime.freeMemory()))
    }
}

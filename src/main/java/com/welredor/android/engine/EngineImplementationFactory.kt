package com.welredor.android.engine

import io.reactivex.Scheduler

interface EngineImplementationFactory {
    val engineTracker: EngineTracker?

    /** optimisedEngineChance: percent chance of the optimised implementation. */
    fun create(optimisedEngineChance: Int): EngineImplementation

    /** The one thread all engine calls run on. */
    fun scheduler(): Scheduler
}

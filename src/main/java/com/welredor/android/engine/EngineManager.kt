package com.welredor.android.engine

import io.reactivex.Completable

interface EngineManager : QueryStateProvider {
    /** Runs the engine; everything it keeps in sync lives as long as the subscription. */
    fun run(): Completable
}

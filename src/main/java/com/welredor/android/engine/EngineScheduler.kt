package com.welredor.android.engine

import io.reactivex.Scheduler

interface EngineScheduler {
    fun engineScheduler(): Scheduler
}

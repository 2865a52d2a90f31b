package com.welredor.android.engine

internal object EventSyncManagerRunClosure1x2x1 : () -> String {
    /**
     * Log message only.
     */
    override fun invoke(): String = "Initialized engine..."
}

package com.welredor.android.engine

internal object EventSyncManagerRunClosure1x1x1 : () -> String {
    /**
     * Log message only.
     */
    override fun invoke(): String = "Created engine..."
}

package com.welredor.android.engine

internal object EventSyncManagerInitializeEngineClosure1x1x1x1 : (String) -> String {
    /**
     * Log message only; the user id is ignored.
     */
    override fun invoke(userId: String): String = "Fetched segment information"
}

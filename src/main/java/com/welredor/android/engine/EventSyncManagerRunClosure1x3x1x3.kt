package com.welredor.android.engine

internal object EventSyncManagerRunClosure1x3x1x3 : () -> Pair<String, List<Int>> {
    /**
     * Fallback pair of an empty user id and no segments.
     */
    override fun invoke(): Pair<String, List<Int>> =
        Pair("", listOf())
}

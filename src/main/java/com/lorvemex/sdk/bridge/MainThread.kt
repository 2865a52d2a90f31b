package com.lorvemex.sdk.bridge

import android.os.Handler
import android.os.Looper

internal object MainThread {
    /**
     * Bound to the main looper, so posted actions run on the UI thread whichever thread calls
     * post.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    internal fun post(action: Runnable) {
        mainHandler.post(action)
    }

    /** Runs the action at once when already on the main thread, else posts it there. */
    internal fun dispatch(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else post(action)
    }
}

package com.lorvemex.sdk.bridge

import android.util.Log
import com.lorvemex.sdk.Lorvemex

/**
 * Timer task; catching everything keeps one failure from cancelling later scheduled runs.
 */
internal class UpdateRunnable(private val lorvemex: Lorvemex) : Runnable {
    override fun run() {
        try {
            lorvemex.updateConfig()
        } catch (exn: Throwable) {
            Log.e("Lorvemex", "Unexpected error $exn")
        }
    }
}

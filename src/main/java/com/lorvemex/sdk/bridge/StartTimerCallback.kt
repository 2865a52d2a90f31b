package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Result
import java.util.concurrent.ScheduledExecutorService
import kotlin.concurrent.withLock

/**
 * Keeps the started executor as the timer on success so it can be stopped later; failure changes
 * nothing.
 */
internal class StartTimerCallback(private val lorvemex: Lorvemex) : Callback<Result<ScheduledExecutorService, LorvemexError>> {
    override fun onResult(message: Result<ScheduledExecutorService, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.timer = message.value
                is Result.Failure -> {}
            }
        }
    }
}

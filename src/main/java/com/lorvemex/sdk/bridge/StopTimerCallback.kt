package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result
import kotlin.concurrent.withLock

/**
 * Clears the timer reference on success; on failure the timer stays referenced.
 */
internal class StopTimerCallback(private val lorvemex: Lorvemex) : Callback<Result<Nothing, LorvemexError>> {
    override fun onResult(message: Result<Nothing, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.timer = null
                is Result.Failure -> {}
            }
        }
    }
}

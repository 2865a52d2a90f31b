package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result
import kotlin.concurrent.withLock

/**
 * On success clears the ad session under the state lock; a failure leaves it unchanged.
 */
internal class UninstallHooksCallback(private val lorvemex: Lorvemex) : Callback<Result<Nothing, LorvemexError>> {
    override fun onResult(message: Result<Nothing, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.adSession = null
                is Result.Failure -> {}
            }
        }
    }
}

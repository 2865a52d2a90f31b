package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result
import kotlin.concurrent.withLock

/**
 * Drops the payload transformer on success; on failure the current one stays in place.
 */
internal class RemoveScriptCallback(private val lorvemex: Lorvemex) : Callback<Result<Nothing, LorvemexError>> {
    override fun onResult(message: Result<Nothing, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.payloadTransformer = null
                is Result.Failure -> {}
            }
        }
    }
}

package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Result
import kotlin.concurrent.withLock

/**
 * Installs the downloaded template as the payload transformer on success; failure keeps the old
 * one.
 */
internal class DownloadScriptCallback(private val lorvemex: Lorvemex) : Callback<Result<ConfigTemplate, LorvemexError>> {
    override fun onResult(message: Result<ConfigTemplate, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.payloadTransformer = message.value
                is Result.Failure -> {}
            }
        }
    }
}

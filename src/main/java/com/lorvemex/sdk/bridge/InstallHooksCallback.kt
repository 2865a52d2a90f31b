package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Result
import kotlin.concurrent.withLock

/**
 * Stores the installed WebView holder as the ad session on success; failure keeps the previous
 * one.
 */
internal class InstallHooksCallback(private val lorvemex: Lorvemex) : Callback<Result<WebViewHolder, LorvemexError>> {
    override fun onResult(message: Result<WebViewHolder, LorvemexError>) {
        lorvemex.instanceLock.withLock {
            when (message) {
                is Result.Success -> lorvemex.adSession = message.value
                is Result.Failure -> {}
            }
        }
    }
}

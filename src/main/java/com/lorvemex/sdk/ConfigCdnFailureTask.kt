/*
 * Runnable that reports a config retrieval failure; result must be a Failure, because a Success
 * would throw ClassCastException in run.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.ConfigCompletion
import java.net.URL

internal class ConfigCdnFailureTask(private val completion: ConfigCompletion, private val url: URL, private val result: Result<URL, LorvemexError>): Runnable {
    override fun run() {
        completion.done(Result.Failure(LorvemexError.ConfigCDNRetrievalError(
            url,
            (result as Result.Failure).error.description
        )))
    }
}

/*
 * Turns downloaded bytes into a ConfigTemplate that wraps their UTF-8 text, and passes it to the
 * TrackerCompletion; the text is not checked further. Download failures and decoding failures both
 * become IntegrationScriptError carrying the URL and the inner description.
 */
package com.lorvemex.sdk

import android.util.Log
import com.lorvemex.sdk.bridge.ConfigTemplate
import com.lorvemex.sdk.bridge.TrackerCompletion
import java.net.URL

internal class IntegrationScriptCallback(
    private val url: URL,
    private val completion: TrackerCompletion
) : Completion<Result<ByteArray, LorvemexError>> {
    override fun done(value: Result<ByteArray, LorvemexError>) {
        val result: Result<ConfigTemplate, LorvemexError> = try {
            when (value) {
                is Result.Success -> when (val text = Serializers.parser.decodeBytesToUtf8String(value.value)) {
                    is Result.Success -> Result.Success(ConfigTemplate(text.value))
                    is Result.Failure -> Result.Failure(
                        LorvemexError.IntegrationScriptError(url, text.error.description)
                    )
                }
                is Result.Failure -> Result.Failure(
                    LorvemexError.IntegrationScriptError(url, value.error.description)
                )
            }
        } catch (throwable: Throwable) {
            // Any other Throwable is logged and sent as UnexpectedError, so the completion is
            // still called once per done.
            Log.e("Lorvemex", "Unexpected error $throwable")
            Result.Failure(LorvemexError.UnexpectedError(throwable))
        }
        completion.done(result)
    }
}

/*
 * Turns a downloaded config payload into a ConfigSelection and hands it to the ConfigCompletion.
 * done decodes the bytes as UTF-8 text, then parses that text into ConfigCDN.ToInApp, then
 * resolves it with a random value and Lorvemex.environment. A failure at any of these steps, or in
 * the download itself, is wrapped as ConfigCDNRetrievalError carrying the URL and the inner
 * description. The completion is called once per done call, on the thread that called done.
 */
package com.lorvemex.sdk

import android.util.Log
import com.lorvemex.sdk.bridge.ConfigCompletion
import com.lorvemex.sdk.bridge.ConfigSelection
import java.net.URL

internal class ConfigCdnCallback(
    private val completion: ConfigCompletion,
    private val url: URL
) : Completion<Result<ByteArray, LorvemexError>> {
    /**
     * Always null, so the random value used for selection is always Lorvemex.configRandom.
     */
    private val scaleOverride: Double? = null
    override fun done(value: Result<ByteArray, LorvemexError>) {
        val result: Result<ConfigSelection, LorvemexError> = try {
            when (value) {
                is Result.Success -> {
                    // A UTF-8 decoding failure becomes ParserDecodingError first, so both decode
                    // steps share one error type before its description is wrapped in
                    // ConfigCDNRetrievalError.
                    val decoded: Result<ConfigCDN.ToInApp, LorvemexError> =
                        when (val text = Serializers.parser.decodeBytesToUtf8String(value.value)) {
                            is Result.Success -> Serializers.parser.decodeFromString<ConfigCDN.ToInApp>(text.value)
                            is Result.Failure -> Result.Failure(LorvemexError.ParserDecodingError(text.error.description))
                        }
                    when (decoded) {
                        is Result.Success -> {
                            val random = scaleOverride ?: Lorvemex.configRandom
                            when (val resolved = decoded.value.resolve(random, Lorvemex.environment)) {
                                is Result.Success -> Result.Success(resolved.value)
                                is Result.Failure -> Result.Failure(
                                    LorvemexError.ConfigCDNRetrievalError(url, resolved.error.description)
                                )
                            }
                        }
                        is Result.Failure -> Result.Failure(
                            LorvemexError.ConfigCDNRetrievalError(url, decoded.error.description)
                        )
                    }
                }
                is Result.Failure -> Result.Failure(
                    LorvemexError.ConfigCDNRetrievalError(url, value.error.description)
                )
            }
        } catch (throwable: Throwable) {
            // Anything thrown while parsing or resolving is logged and reported as UnexpectedError
            // instead of escaping done, so the completion still gets a result.
            Log.e("Lorvemex", "Unexpected error $throwable")
            Result.Failure(LorvemexError.UnexpectedError(throwable))
        }
        completion.done(result)
    }
}

package com.lorvemex.sdk.bridge

import android.util.Log
import com.lorvemex.sdk.Completion
import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result

/**
 * Applies a fetched config, turning fetch errors and exceptions from updateConfig into a failure
 * completion.
 */
internal class ConfigCompletion(
    private val lorvemex: Lorvemex,
    private val forceRefresh: Boolean,
    private val completion: Completion<Result<Nothing, LorvemexError>>?
) : Completion<Result<ConfigSelection, LorvemexError>> {
    override fun done(result: Result<ConfigSelection, LorvemexError>) {
        when (result) {
            is Result.Success ->
                try {
                    lorvemex.applyConfig(
                        result.value,
                        forceRefresh,
                        completion
                    )
                } catch (exn: Throwable) {
                    Log.e("Lorvemex", "Unexpected error $exn")
                    // If updateConfig had already called completion before throwing, completion is
                    // called a second time here.
                    completion?.done(Result.Failure(LorvemexError.UnexpectedError(exn)))
                }
            is Result.Failure ->
                completion?.done(Result.Failure(result.error))
        }
    }
}

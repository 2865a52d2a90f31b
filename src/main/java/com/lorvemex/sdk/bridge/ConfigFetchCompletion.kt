package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.Completion
import com.lorvemex.sdk.InitResultCompletion
import com.lorvemex.sdk.Lorvemex
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Nothing
import com.lorvemex.sdk.Result

/**
 * Applies a fetched config; for the initial fetch the outcome of applying it finishes the
 * initialization with the instance (or the error).
 */
internal class ConfigFetchCompletion(
    lorvemex: Lorvemex,
    isInitial: Boolean,
    initCompletion: InitResultCompletion?,
) : Completion<Result<ConfigSelection, LorvemexError>> {
    val configCompletion = ConfigCompletion(lorvemex, isInitial, initCompletion?.let { init ->
        object : Completion<Result<Nothing, LorvemexError>> {
            override fun done(result: Result<Nothing, LorvemexError>) = init.done(
                when (result) {
                    is Result.Success -> Result.Success(lorvemex)
                    is Result.Failure -> Result.Failure(result.error)
                }
            )
        }
    })

    override fun done(result: Result<ConfigSelection, LorvemexError>) = configCompletion.done(result)
}

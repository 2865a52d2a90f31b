package com.lorvemex.sdk.bridge

import android.util.Log
import com.lorvemex.sdk.Completion
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Result

/**
 * Forwards download results to the tracker, then releases its acquired slot.
 */
internal class TrackerCompletion(private val tracker: OperationTracker) : Completion<Result<ConfigTemplate, LorvemexError>> {
    override fun done(result: Result<ConfigTemplate, LorvemexError>) {
        try {
            when (result) {
                is Result.Success ->
                    tracker.notifyDownloadIntegrationScript(
                        Result.Success(result.value)
                    )
                is Result.Failure ->
                    tracker.notifyDownloadIntegrationScript(
                        Result.Failure(result.error)
                    )
            }
        } catch (exn: Throwable) {
            Log.e("Lorvemex", "Unexpected error $exn")
        }
        // A separate try makes sure release runs even when notifying fails, so the pending count
        // still reaches zero.
        try {
            tracker.release()
        } catch (exn: Throwable) {
            Log.e("Lorvemex", "Unexpected error $exn")
        }
    }
}

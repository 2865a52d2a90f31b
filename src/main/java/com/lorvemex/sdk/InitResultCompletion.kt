/*
 * Completes SDK initialization. On success it records this Lorvemex as the active instance under
 * holderLock. Each branch releases initSemaphore. Any throwable becomes an UnexpectedError
 * failure. The final result goes to the optional completion through a task posted to the main
 * thread.
 */
package com.lorvemex.sdk

import android.util.Log
import com.lorvemex.sdk.bridge.MainThread

internal class InitResultCompletion(
    private val lorvemex: Lorvemex,
    private val completion: Completion<Result<Lorvemex, LorvemexError>>?
) : Completion<Result<Lorvemex, LorvemexError>> {

    override fun done(result: Result<Lorvemex, LorvemexError>) {
        val callbackResult: Result<Lorvemex, LorvemexError> = try {
            when (result) {
                is Result.Success -> {
                    Lorvemex.holderLock.lock()
                    Lorvemex.activeInstance = Lorvemex.InstanceHolder(this.lorvemex)
                    Lorvemex.holderLock.unlock()

                    Lorvemex.initSemaphore.release()

                    Result.Success(this.lorvemex)
                }
                is Result.Failure -> {

                    Lorvemex.initSemaphore.release()

                    Result.Failure(result.error)
                }
            }
        } catch (e: Throwable) {
            Log.e("Lorvemex", "Unexpected error $e")
            Result.Failure(LorvemexError.UnexpectedError(e))
        }
        // Posting happens outside the try, after the semaphore release.
        MainThread.post(LorvemexResultTask(completion, callbackResult))
    }
}

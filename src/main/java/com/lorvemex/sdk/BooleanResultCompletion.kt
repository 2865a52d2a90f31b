/*
 * Wraps a Boolean-result completion so that its result is delivered by a task posted to the main
 * thread.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.MainThread

internal class BooleanResultCompletion(
    private val completion: Completion<Result<Boolean, LorvemexError>>
) : Completion<Result<Boolean, LorvemexError>> {

    override fun done(result: Result<Boolean, LorvemexError>) {
        MainThread.post(BooleanResultTask(completion, result))
    }
}

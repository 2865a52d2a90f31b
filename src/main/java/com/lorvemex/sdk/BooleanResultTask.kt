/*
 * Runnable that hands a stored Boolean result to its completion.
 */
package com.lorvemex.sdk

class BooleanResultTask(private val completion: Completion<Result<Boolean, LorvemexError>>, private val result: Result<Boolean, LorvemexError>): Runnable {
    override fun run() {
        completion.done(result)
    }
}

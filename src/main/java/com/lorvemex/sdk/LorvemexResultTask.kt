/*
 * Runnable that passes a Lorvemex result to its completion, if one is set.
 */
package com.lorvemex.sdk

class LorvemexResultTask(private val completion: Completion<Result<Lorvemex, LorvemexError>>?, private val result: Result<Lorvemex, LorvemexError>): Runnable {
    override fun run() {
        completion?.done(result)
    }
}

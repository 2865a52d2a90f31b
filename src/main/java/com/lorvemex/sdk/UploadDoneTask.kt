/*
 * Runnable that UploadTask posts to a handler to deliver upload results.
 */
package com.lorvemex.sdk

class UploadDoneTask(private val completion: Completion<Result<Nothing, LorvemexError>>, private val result: Result<Nothing, LorvemexError>): Runnable {
    override fun run() {
        completion.done(result)
    }
}

/*
 * Runnable that DownloadTask posts to a handler to deliver download results.
 */
package com.lorvemex.sdk

class DownloadDoneTask(private val completion: Completion<Result<ByteArray, LorvemexError>>, private val result: Result<ByteArray, LorvemexError>): Runnable {
    override fun run() {
        completion.done(result)
    }
}

/*
 * Sends a byte body as an HTTP POST to a URL on whatever thread runs it. networkTask follows a
 * fixed order: open the connection, require HttpURLConnection, set options and the method,
 * connect, write, flush and close the body stream, then open and close the response stream. Each
 * I/O step uses a helper that returns null or Success on success, and UploadFailed with the URL
 * and exception message on failure, so the first failing step becomes the result. run builds that
 * result and posts it in an UploadDoneTask only when a completion is present.
 */
package com.lorvemex.sdk

import android.util.Log
import java.io.BufferedOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.net.URLConnection

class UploadTask(private val url: URL, private val body: ByteArray): Runnable {
    // Never assigned, so no result is reported back
    private val completion: Completion<Result<Nothing, LorvemexError>>? = null
    override fun run() {
        // Anything thrown in networkTask, not only IOException, is logged and becomes
        // UnexpectedError instead of escaping run.
        val result: Result<Nothing, LorvemexError> = try {
            networkTask()
        } catch (throwable: Throwable) {
            Log.e("Lorvemex", "Unexpected error $throwable")
            Result.Failure(LorvemexError.UnexpectedError(throwable))
        }
        // With no completion, nothing is queued on the handler and the result is dropped.
        val currentCompletion = completion
        if (currentCompletion != null) {
            Lorvemex.getMainHandler().post(UploadDoneTask(currentCompletion, result))
        }
    }

    private fun networkTask(): Result<Nothing, LorvemexError> {
        return when (val opened = openConnection()) {
            is Result.Success -> {
                val urlConnection = opened.value
                if (urlConnection == null) {
                    Result.Failure(LorvemexError.UploadConnectionIsNull(url))
                } else if (urlConnection is HttpURLConnection) {
                    // Only HTTP connections get this far; any other connection type fails with
                    // UploadConnectionUnexpectedType naming its class.
                    urlConnection.apply {
                        connectTimeout = 5000
                        defaultUseCaches = false
                        useCaches = false
                        // doOutput must be set before connecting so that the connection accepts a
                        // request body.
                        doOutput = true
                        // The body bytes are sent as given; the header declares UTF-8 text, but
                        // nothing here checks the encoding.
                        setRequestProperty("Content-Type", "text/plain; charset=utf-8")
                    }
                    // The method is set before connect because HttpURLConnection refuses to change
                    // it once connected; a ProtocolException becomes UploadFailed.
                    val methodFailed = urlConnection.trySetRequestMethod("POST")
                    val uploadResult: Result<Nothing, LorvemexError> = if (methodFailed == null) {
                        val connectFailed = urlConnection.tryConnect()
                        if (connectFailed == null) {
                            when (val outputResult = urlConnection.openOutputStream()) {
                                is Result.Success -> {
                                    val os = outputResult.value
                                    if (os == null) {
                                        Result.Failure(LorvemexError.UploadOutputStreamIsNull(url))
                                    } else {
                                        val bufferedOutputStream = BufferedOutputStream(os)
                                        // The write may only fill the buffer, so bytes can reach
                                        // the connection at flush or close, and failures there are
                                        // reported separately.
                                        val writeFailed = bufferedOutputStream.tryWrite(body)
                                        if (writeFailed == null) {
                                            val flushFailed = bufferedOutputStream.tryFlush()
                                            val writeResult: Result<Nothing, LorvemexError> = if (flushFailed == null) {
                                                // Closing the buffered stream also closes the
                                                // connection's output stream, which ends the request
                                                // body.
                                                val closeFailed = bufferedOutputStream.tryClose()
                                                if (closeFailed == null) {
                                                    // Opening the response stream completes the
                                                    // exchange; HttpURLConnection throws here for a
                                                    // status of 400 or above, so an error response
                                                    // becomes UploadFailed.
                                                    when (val inputResult = urlConnection.openInputStream()) {
                                                        is Result.Success -> {
                                                            val inputStream = inputResult.value
                                                            if (inputStream == null) {
                                                                Result.Failure(LorvemexError.UploadInputStreamIsNull(url))
                                                            } else {
                                                                // Only opening the stream matters; it is closed
                                                                // unread and the upload counts as Success.
                                                                inputStream.closeQuietly()
                                                                Result.Success(Nothing)
                                                            }
                                                        }
                                                        is Result.Failure -> Result.Failure(inputResult.error)
                                                    }
                                                } else {
                                                    Result.Failure(closeFailed)
                                                }
                                            } else {
                                                Result.Failure(flushFailed)
                                            }
                                            // The raw stream is closed even when flush or close
                                            // failed; after a write failure this line is not
                                            // reached.
                                            os.closeQuietly()
                                            writeResult
                                        } else {
                                            Result.Failure(writeFailed)
                                        }
                                    }
                                }
                                is Result.Failure -> Result.Failure(outputResult.error)
                            }
                        } else {
                            Result.Failure(connectFailed)
                        }
                    } else {
                        Result.Failure(methodFailed)
                    }
                    // Every outcome after an HTTP connection opens reaches disconnect, including
                    // failures of the method, connect and stream steps.
                    urlConnection.disconnect()
                    uploadResult
                } else {
                    Result.Failure(LorvemexError.UploadConnectionUnexpectedType(url, urlConnection::class.java))
                }
            }
            is Result.Failure -> Result.Failure(opened.error)
        }
    }

    /**
     * An IOException becomes UploadFailed, using an empty string when the exception has no
     * message.
     */
    private fun openConnection(): Result<URLConnection?, LorvemexError.UploadFailed> {
        return try {
            Result.Success(url.openConnection())
        } catch (e: IOException) {
            Result.Failure(LorvemexError.UploadFailed(url, e.localizedMessage ?: ""))
        }
    }

    /**
     * Close errors are swallowed so that they cannot replace a result that is already decided.
     */
    private fun OutputStream.closeQuietly() {
        try {
            close()
        } catch (e: IOException) {
            // ignored
        }
    }

    private fun InputStream.closeQuietly() {
        try {
            close()
        } catch (e: IOException) {
            // ignored
        }
    }

    /**
     * A null return means connected; connect failures, including timing out after 5000 ms, come
     * back as UploadFailed.
     */
    private fun URLConnection.tryConnect(): LorvemexError.UploadFailed? {
        return try {
            connect()
            null
        } catch (e: IOException) {
            LorvemexError.UploadFailed(url, e.localizedMessage ?: "")
        }
    }

    private fun URLConnection.openInputStream(): Result<InputStream?, LorvemexError.UploadFailed> {
        return try {
            Result.Success(inputStream)
        } catch (e: IOException) {
            Result.Failure(LorvemexError.UploadFailed(url, e.localizedMessage ?: ""))
        }
    }

    private fun URLConnection.openOutputStream(): Result<OutputStream?, LorvemexError.UploadFailed> {
        return try {
            Result.Success(outputStream)
        } catch (e: IOException) {
            Result.Failure(LorvemexError.UploadFailed(url, e.localizedMessage ?: ""))
        }
    }

    /**
     * Only ProtocolException is caught here; other exceptions fall through to the Throwable catch
     * in run.
     */
    private fun HttpURLConnection.trySetRequestMethod(method: String): LorvemexError.UploadFailed? {
        return try {
            requestMethod = method
            null
        } catch (e: ProtocolException) {
            LorvemexError.UploadFailed(url, e.localizedMessage ?: "")
        }
    }

    /**
     * tryWrite, tryFlush and tryClose each return null on success, so networkTask chains them as
     * null checks in that order.
     */
    private fun BufferedOutputStream.tryWrite(data: ByteArray): LorvemexError.UploadFailed? {
        return try {
            write(data)
            null
        } catch (e: IOException) {
            LorvemexError.UploadFailed(url, e.localizedMessage ?: "")
        }
    }

    private fun BufferedOutputStream.tryFlush(): LorvemexError.UploadFailed? {
        return try {
            flush()
            null
        } catch (e: IOException) {
            LorvemexError.UploadFailed(url, e.localizedMessage ?: "")
        }
    }

    private fun BufferedOutputStream.tryClose(): LorvemexError.UploadFailed? {
        return try {
            close()
            null
        } catch (e: IOException) {
            LorvemexError.UploadFailed(url, e.localizedMessage ?: "")
        }
    }
}

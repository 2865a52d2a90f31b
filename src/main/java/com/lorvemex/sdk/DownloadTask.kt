/*
 * Fetches the bytes at a URL on whatever thread runs it, then posts the outcome, success or
 * failure, to the handler from Lorvemex.getMainHandler() inside a DownloadDoneTask. networkTask
 * follows a fixed order: open the connection, set options, connect, check the HTTP status, open
 * the input stream, copy it into memory, close the streams and disconnect. Each I/O step goes
 * through a small helper that turns an IOException into DownloadFailed with the URL and message,
 * so the first failing step becomes the result.
 */
package com.lorvemex.sdk

import android.util.Log
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class DownloadTask(private val url: URL, private val completion: Completion<Result<ByteArray, LorvemexError>>) : Runnable {
    override fun run() {
        // Catching Throwable, not only IOException, means anything unexpected inside networkTask
        // still ends as a posted Failure instead of escaping run.
        val result: Result<ByteArray, LorvemexError> = try {
            networkTask()
        } catch (throwable: Throwable) {
            Log.e("Lorvemex", "Unexpected error $throwable")
            Result.Failure(LorvemexError.UnexpectedError(throwable))
        }
        // The completion is not called on this thread; it runs when the handler processes the
        // posted DownloadDoneTask.
        val handler = Lorvemex.getMainHandler()
        handler.post(DownloadDoneTask(completion, result))
    }

    private fun networkTask(): Result<ByteArray, LorvemexError> {
        return when (val opened = openConnection()) {
            is Result.Success -> {
                val urlConnection = opened.value
                // A null connection is reported as DownloadConnectionIsNull, apart from
                // IOException failures.
                if (urlConnection == null) {
                    Result.Failure(LorvemexError.DownloadConnectionIsNull(url))
                } else {
                    urlConnection.apply {
                        // The value is in milliseconds, so a connect that takes longer than five
                        // seconds throws, and tryConnect turns that into DownloadFailed.
                        connectTimeout = 5000
                        // defaultUseCaches sets the default for URLConnections created afterwards;
                        // useCaches turns caching off for this request.
                        defaultUseCaches = false
                        useCaches = false
                    }
                    val connectFailed = urlConnection.tryConnect()
                    if (connectFailed == null) {
                        // Only HTTP connections get their status code checked
                        val responseError: LorvemexError? = if (urlConnection is HttpURLConnection) {
                            when (val responseCode = urlConnection.readResponseCode()) {
                                is Result.Success -> {
                                    val code = responseCode.value
                                    // Any code other than exactly 200 fails, other 2xx codes
                                    // included. For example, a 404 gives DownloadHTTPResponseNotOK
                                    // with 404, the server message (or "" if reading it throws)
                                    // and the headers.
                                    if (code != 200) {
                                        val responseMessage =
                                            urlConnection.responseMessageOrNull() ?: ""
                                        val headers = urlConnection.headerFields
                                        LorvemexError.DownloadHTTPResponseNotOK(
                                            url,
                                            code,
                                            responseMessage,
                                            headers
                                        )
                                    } else {
                                        null
                                    }
                                }
                                is Result.Failure -> responseCode.error
                            }
                        } else {
                            null
                        }
                        // responseError is null after a 200 or for a non-HTTP connection, and only
                        // then is the body read.
                        val downloadResult: Result<ByteArray, LorvemexError> = if (responseError == null) {
                            when (val streamResult = urlConnection.openInputStream()) {
                                is Result.Success -> {
                                    val inputStream = streamResult.value
                                    if (inputStream == null) {
                                        Result.Failure(LorvemexError.DownloadInputStreamIsNull(url))
                                    } else {
                                        val bufferedInputStream = BufferedInputStream(inputStream, 4096)
                                        val byteArrayOutputStream = ByteArrayOutputStream()
                                        // For example, a 10,000-byte body might be copied as 4096,
                                        // 4096 and 1808 bytes before read returns -1; read may
                                        // also return fewer bytes per call.
                                        val buffer = ByteArray(4096)
                                        // Starting at 0 makes the first pass write nothing, so the
                                        // write-then-read loop needs no separate first read.
                                        var bytesRead = 0
                                        var readFailed: LorvemexError.DownloadFailed? = null
                                        // Copies chunks until end of stream or a read error
                                        while (readFailed == null && bytesRead != -1) {
                                            byteArrayOutputStream.write(buffer, 0, bytesRead)
                                            try {
                                                bytesRead = bufferedInputStream.read(buffer)
                                            } catch (e: IOException) {
                                                // A read error ends the loop, and the bytes already
                                                // copied are dropped because the result becomes
                                                // Failure.
                                                readFailed = LorvemexError.DownloadFailed(url, e.localizedMessage ?: "")
                                            }
                                        }
                                        val readResult: Result<ByteArray, LorvemexError> = if (readFailed == null) {
                                            val closeFailed = byteArrayOutputStream.tryClose()
                                            if (closeFailed == null) {
                                                val data = byteArrayOutputStream.toByteArray()
                                                // An empty body, even with status 200, becomes
                                                // DownloadNoData.
                                                if (data.isEmpty()) {
                                                    Result.Failure(LorvemexError.DownloadNoData(url))
                                                } else {
                                                    Result.Success(data)
                                                }
                                            } else {
                                                Result.Failure(closeFailed)
                                            }
                                        } else {
                                            Result.Failure(readFailed)
                                        }
                                        // Both streams are closed whether the copy succeeded or
                                        // not; close errors here cannot change readResult.
                                        bufferedInputStream.closeQuietly()
                                        inputStream.closeQuietly()
                                        readResult
                                    }
                                }
                                is Result.Failure -> Result.Failure(streamResult.error)
                            }
                        } else {
                            Result.Failure(responseError)
                        }
                        (urlConnection as? HttpURLConnection)?.disconnect()
                        // downloadResult is fixed before disconnect, so disconnecting cannot
                        // change it.
                        downloadResult
                    } else {
                        Result.Failure(connectFailed)
                    }
                }
            }
            is Result.Failure -> Result.Failure(opened.error)
        }
    }

    /**
     * Like the helpers below, this turns an IOException into DownloadFailed, using an empty string
     * when the exception has no message.
     */
    private fun openConnection(): Result<URLConnection?, LorvemexError.DownloadFailed> {
        return try {
            Result.Success(url.openConnection())
        } catch (e: IOException) {
            Result.Failure(LorvemexError.DownloadFailed(url, e.localizedMessage ?: ""))
        }
    }

    /**
     * A null return means connected; the caller checks for null instead of catching the exception.
     */
    private fun URLConnection.tryConnect(): LorvemexError.DownloadFailed? {
        return try {
            connect()
            null
        } catch (e: IOException) {
            LorvemexError.DownloadFailed(url, e.localizedMessage ?: "")
        }
    }

    private fun HttpURLConnection.readResponseCode(): Result<Int, LorvemexError.DownloadFailed> {
        return try {
            Result.Success(responseCode)
        } catch (e: IOException) {
            Result.Failure(LorvemexError.DownloadFailed(url, e.localizedMessage ?: ""))
        }
    }

    /**
     * The message is used only to build the not-OK error, so a failure falls back to null and the
     * caller puts "" in its place.
     */
    private fun HttpURLConnection.responseMessageOrNull(): String? {
        return try {
            responseMessage
        } catch (e: IOException) {
            null
        }
    }

    private fun URLConnection.openInputStream(): Result<InputStream?, LorvemexError.DownloadFailed> {
        return try {
            Result.Success(inputStream)
        } catch (e: IOException) {
            Result.Failure(LorvemexError.DownloadFailed(url, e.localizedMessage ?: ""))
        }
    }

    private fun ByteArrayOutputStream.tryClose(): LorvemexError.DownloadFailed? {
        return try {
            close()
            null
        } catch (e: IOException) {
            LorvemexError.DownloadFailed(url, e.localizedMessage ?: "")
        }
    }

    /**
     * The result has already been decided when this runs, so close errors are swallowed.
     */
    private fun InputStream.closeQuietly() {
        try {
            close()
        } catch (e: IOException) {
            // ignored
        }
    }
}

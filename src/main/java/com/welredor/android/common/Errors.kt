package com.welredor.android.common

import com.welredor.android.common.model.RequestError
import com.squareup.moshi.JsonAdapter
import retrofit2.HttpException

/** An API call the server refused, with the message from its error body. */
class WelredorException(message: String, cause: Throwable) : Exception(message, cause)

internal val Int.isClientError: Boolean get() = this in 400..499

/**
 * An HTTP error becomes a WelredorException carrying the server's error message (or the status
 * line when the body is no RequestError); any other error is returned as it is.
 */
internal fun Throwable.mapToWelredorException(errorAdapter: JsonAdapter<RequestError>): Throwable {
    if (this !is HttpException) return this
    val body = runCatching { response()?.errorBody()?.string()?.let(errorAdapter::fromJson) }.getOrNull()
    return WelredorException(body?.message ?: "HTTP ${code()} ${message()}", this)
}

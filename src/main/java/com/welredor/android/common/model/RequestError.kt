package com.welredor.android.common.model

/** The error body the API answers a refused request with. */
data class RequestError(val message: String?)

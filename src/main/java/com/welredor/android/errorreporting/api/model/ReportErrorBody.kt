package com.welredor.android.errorreporting.api.model

import com.squareup.moshi.Json

data class ReportErrorBody(
    @Json(name = "user_id") val userId: String?,
    val domain: String?,
    val url: String?,
    val referrer: String?,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "stack_trace") val stackTrace: String?,
    @Json(name = "additional_details") val additionalDetails: String?,
    @Json(name = "user_agent") val userAgent: String
)

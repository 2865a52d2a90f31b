package com.welredor.android.identify.api.model

/** The properties the server now holds for the user. */
data class SetPropertiesResponse(val properties: Map<String, String>)

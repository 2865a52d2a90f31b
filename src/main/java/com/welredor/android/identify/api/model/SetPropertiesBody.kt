package com.welredor.android.identify.api.model

data class SetPropertiesBody(val properties: Map<String, String>)

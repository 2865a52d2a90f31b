package com.welredor.android.identify.api.model

data class IdentifyBody(val aliases: Map<String, String>)

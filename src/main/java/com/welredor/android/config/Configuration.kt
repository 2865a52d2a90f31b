package com.welredor.android.config

data class Configuration(
    val eventsCacheSizeLimit: Int,
    val errorQuotaLimit: Int,
    val errorQuotaPeriodInSeconds: Int
)

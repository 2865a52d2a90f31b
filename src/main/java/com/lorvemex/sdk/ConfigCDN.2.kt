package com.lorvemex.sdk

import kotlinx.serialization.Serializable

internal class ConfigCDN {

    /**
     * Every field defaults to null, so decoding accepts payloads that omit any of them.
     */
    @Serializable
    class AdditionalConfigsDistributionEntryFilterAndroid(
        val manufacturer: String? = null,
        val model: String? = null,
        val versionCodename: String? = null,
        val versionIncremental: String? = null,
        val versionSDKInt: Int? = null,
        val versionRelease: String? = null,
        val utsSysname: String? = null,
        val utsMachine: String? = null,
        val utsRelease: String? = null,
        val utsVersion: String? = null
    )

    /**
     * Either side may be absent and decodes as null.
     */
    @Serializable
    class AdditionalConfigsDistributionEntryFilters(
        val include: AdditionalConfigsDistributionEntryFilter? = null,
        val exclude: AdditionalConfigsDistributionEntryFilter? = null
    )
}

package com.lorvemex.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ConfigCDN {

    /**
     * The JSON key is "propertyId.alternative", not "propertyId"; settings has no default, so
     * decoding fails when it is absent.
     */
    @Serializable
    class AdditionalConfig(
        @SerialName("propertyId.alternative")
        val propertyId: PropertyId? = null,
        val settings: Settings,
    )

    /**
     * Only weight is required; entries without a name or filter still decode.
     */
    @Serializable
    class AdditionalConfigsDistributionEntry(
        val name: String? = null,
        val weight: Double,
        val filter: AdditionalConfigsDistributionEntryFilters? = null,
    )

    /**
     * Both filters are optional and default to null when their keys are missing.
     */
    @Serializable
    class AdditionalConfigsDistributionEntryFilter(
        val sdkVersionString: String? = null,
        @SerialName("Android")
        val android: AdditionalConfigsDistributionEntryFilterAndroid? = null,
    )
}

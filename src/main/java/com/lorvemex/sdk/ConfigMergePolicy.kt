/*
 * Picks which of two config values to use, the in-app one or the one from the CDN, under a policy
 * read by its serial name.
 */
package com.lorvemex.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConfigMergePolicy {
    @SerialName("cdnAppendedInApp") CDNAppendedByInApp,
    @SerialName("cdnMutatedByInApp") CDNMutatedByInApp,
    @SerialName("cdnOverwrittenByInApp") CDNOverwrittenByInApp,
    @SerialName("inApp") InApp,
    @SerialName("inAppAppendedCDN") InAppAppendedByCDN,
    @SerialName("inAppMutatedByCDN") InAppMutatedByCDN,
    @SerialName("inAppOverwrittenByCDN") InAppOverwrittenByCDN;

    companion object {
        /**
         * Null means a value is missing. Overwritten and Appended policies return the preferred
         * side if it is not null, else the other side.
         */
        fun merge(policy: ConfigMergePolicy, inAppValue: Any?, cdnValue: Any?): Any? {
            return when (policy) {
                InApp -> inAppValue
                CDNOverwrittenByInApp -> inAppValue ?: cdnValue
                InAppOverwrittenByCDN -> cdnValue ?: inAppValue
                InAppAppendedByCDN -> cdnValue ?: inAppValue
                CDNAppendedByInApp -> inAppValue ?: cdnValue
                // If the in-app value is null, the result is null even when the CDN has one.
                // Otherwise the CDN value wins when present: (null, 5) gives null, while (3, 5)
                // gives 5.
                InAppMutatedByCDN -> if (inAppValue == null) null else cdnValue ?: inAppValue
                // Mirror of the line above: a null CDN value yields null, otherwise the in-app
                // value wins when present.
                CDNMutatedByInApp -> if (cdnValue == null) null else inAppValue ?: cdnValue
            }
        }
    }
}

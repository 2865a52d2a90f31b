/*
 * Pairs an optional property id and CDN settings with the names of any additional configs selected
 * with them.
 */
package com.lorvemex.sdk.bridge

import com.lorvemex.sdk.ConfigCDN
import com.lorvemex.sdk.PropertyId

class ConfigSelection(
    val propertyId: PropertyId?,
    val settings: ConfigCDN.Settings,
    additionalConfigsSelected: ArrayList<String>
) {
    val additionalConfigs: List<String> = additionalConfigsSelected
}

/*
 * Serializable, immutable record of seven values, including an optional URL written through
 * Utils.URLSerializer and a Runtime.Environment. The companion's create only forwards its
 * arguments to the constructor.
 */
package com.lorvemex.sdk

import java.net.URL
import kotlinx.serialization.Serializable

@Serializable
class Sampled(
	val baseURL: @Serializable(with = Utils.URLSerializer::class) URL?,
	val isNative: Boolean,
	val versionConfigCDNFormat: String,
	val versionIntegrationScriptAPI: String,
	val additionalConfigRandom: Double,
	val additionalConfigsSelected: List<String>?,
	val environment: Runtime.Environment
) {
	companion object {
		/**
		 * Named arguments tie each parameter to the property of the same name, so reordering the
		 * constructor's parameters cannot swap values here, and nulls pass through unchanged.
		 */
		fun create(
			baseURL: URL?,
			isNative: Boolean,
			versionConfigCDNFormat: String,
			versionIntegrationScriptAPI: String,
			additionalConfigRandom: Double,
			additionalConfigsSelected: List<String>?,
			environment: Runtime.Environment
		): Sampled = Sampled(
			baseURL = baseURL,
			isNative = isNative,
			versionConfigCDNFormat = versionConfigCDNFormat,
			versionIntegrationScriptAPI = versionIntegrationScriptAPI,
			additionalConfigRandom = additionalConfigRandom,
			additionalConfigsSelected = additionalConfigsSelected,
			environment = environment
		)
	}
}

/*
 * Builds a serializable settings object whose fields map to dotted configuration keys: a validated
 * property id plus optional rate and flag entries. The private constructor leaves the two
 * companion factories as the only way to create it. Each factory parses the property id first and
 * passes a parse failure back as a Failure carrying the same error, so no Settings holds an
 * unparsed id.
 */
package com.lorvemex.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
@LorvemexAPI
class Settings private constructor(
    @SerialName("global.propertyId")
    @Serializable(with = Serializers.PropertyIdSerializer::class)
    val propertyId: PropertyId,
    @SerialName("inApp.enable.rate")
    val enableRate: Double? = null,
    @SerialName("inWebView.adReporter.enabled")
    val adReporterEnabled: JsonElement? = null,
    @SerialName("inWebView.debug.enabled")
    val debugEnabled: JsonElement? = null,
    @SerialName("inWebView.debug.forceBlock.onLoad")
    val forceBlockOnLoad: JsonElement? = null,
) {
    @LorvemexAPI
    companion object {
        @LorvemexAPI
        @JvmStatic
        fun with(propertyId: String): Result<Settings, LorvemexError> {
            // Only the property id is set here; every optional entry stays null.
            return when (val pId = PropertyId.parse(propertyId)) {
                is Result.Success -> Result.Success(Settings(propertyId = pId.value, enableRate = null, adReporterEnabled = null, debugEnabled = null, forceBlockOnLoad = null))
                is Result.Failure -> Result.Failure(pId.error)
            }
        }

        /**
         * Fuller factory, where the Boolean flags arrive as nullable values and the rate is passed
         * through unchanged.
         */
        @LorvemexAPI
        @JvmStatic
        fun with(
            propertyId: String,
            enableRate: Double?,
            enableAdReporter: Boolean?,
            forceBlockOnLoad: Boolean?,
        ): Result<Settings, LorvemexError> {
            return when (val pId = PropertyId.parse(propertyId)) {
                is Result.Success -> {
                    // Flags are stored as JsonElement values, so both Booleans are converted
                    // before the object is built.
                    val adr = Serializers.JsonPrimitives.fromBoolean(enableAdReporter)
                    val fbol = Serializers.JsonPrimitives.fromBoolean(forceBlockOnLoad)
                    // The debug flag takes the same value as the force-block flag.
                    Result.Success(Settings(propertyId = pId.value, enableRate = enableRate, adReporterEnabled = adr, debugEnabled = fbol, forceBlockOnLoad = fbol))
                }
                is Result.Failure -> Result.Failure(pId.error)
            }
        }
    }
}

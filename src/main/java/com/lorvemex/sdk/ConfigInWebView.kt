/*
 * Produces the JSON configuration string for the scanning web view. buildConfigString first
 * serializes the object's non-transient fields with the format from Serializers. It then converts
 * the text to UTF-8 bytes and back, and inserts the native interface script as an extra key before
 * the final closing brace. Each stage reports failure as a Result carrying a LorvemexError instead
 * of throwing. The companion factory is the way to supply the transient native interface
 * explicitly.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.NativeInterface
import java.net.URL
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement

/**
 * Configuration handed to the scanning web view as a JSON string.
 *
 * The native interface script is not serialized with the other fields; it is
 * appended to the JSON object under the `interface_toNative` key.
 */
@Serializable
class ConfigInWebView(
    private val adProviders: JsonElement?,
    private val adReporter_enabled: JsonElement?,
    private val debug_enabled: JsonElement?,
    private val debug_forceBlock_immediate: JsonElement? = null,
    private val debug_forceBlock_onLoad: JsonElement?,
    private val debug_propertyId_allowTestAccount: Boolean? = null,
    private val enabled: JsonElement?,
    private val errors_reportGeneric: JsonElement?,
    private val errors_reportSpecific: JsonElement?,
    private val exclusion_scanning_rules: JsonElement?,
    private val malware_passback_variables: JsonElement?,
    private val malware_scanning_rules: JsonElement?,
    @Serializable(with = Serializers.UrlSerializer::class)
    private val metricsServer: URL,
    private val mraid_autoCloseInterstitials: JsonElement?,
    @Serializable(with = Serializers.PropertyIdSerializer::class)
    private val propertyId: PropertyId,
    private val sampling_creative_rate: JsonElement?,
    private val scanning_enabled: JsonElement?,
    @Transient
    private val interface_toNative: NativeInterface = NativeInterface.create(false),
) {

    /**
     * Returns the JSON config with interface_toNative appended, or a LorvemexError describing
     * which stage failed.
     */
    fun buildConfigString(): Result<String, LorvemexError> {
        // Encoding stage: any Throwable from encodeToString or the byte conversion, and any
        // Failure that conversion returns, becomes a ParserEncodingError.
        val encoded: Result<ByteArray, LorvemexError> = try {
            val format = Serializers.stringFormat()
            when (val bytes = Serializers.encodeStringToUtf8Bytes(format.encodeToString(this))) {
                is Result.Success -> Result.Success(bytes.value)
                is Result.Failure -> Result.Failure(LorvemexError.ParserEncodingError(bytes.error.description))
            }
        } catch (e: Throwable) {
            // A Throwable with a null message still produces a ParserEncodingError, with an empty
            // description.
            Result.Failure(LorvemexError.ParserEncodingError(e.message ?: ""))
        }
        // Decoding stage: a failure from either stage is wrapped as
        // ConfigInWebViewGeneratingFailed, keeping only the inner error's description. An encoding
        // failure therefore surfaces as ConfigInWebViewGeneratingFailed, not as
        // ParserEncodingError.
        return when (encoded) {
            is Result.Success -> when (val decoded = Serializers.decodeBytesToUtf8String(encoded.value)) {
                is Result.Success -> {
                    val jsonString = decoded.value
                    // lastIndexOf picks the outermost object's closing brace, because braces
                    // inside nested JsonElement values appear earlier in the text.
                    val locOfCloseBracket = jsonString.lastIndexOf("}")
                    if (locOfCloseBracket == -1) {
                        // The failure carries the whole decoded string so the caller can see what
                        // lacked a brace.
                        Result.Failure(LorvemexError.ConfigInWebViewClosingBracketNotFound(jsonString))
                    } else {
                        // Splice the native interface script into the JSON object before its closing brace.
                        val script = interface_toNative.getScript()
                        // For jsonString `{"a":1}`, before is `{"a":1` and after is `}`.
                        val before = jsonString.substring(0, locOfCloseBracket)
                        val after = jsonString.substring(locOfCloseBracket)
                        // Continuing the example, the result is `{"a":1, "interface_toNative":
                        // S}`, where S is the script. The script is inserted verbatim, without
                        // quoting or escaping, so it must already be valid JSON value text.
                        Result.Success(before + ", \"interface_toNative\": " + script + after)
                    }
                }
                is Result.Failure -> Result.Failure(LorvemexError.ConfigInWebViewGeneratingFailed(decoded.error.description))
            }
            is Result.Failure -> Result.Failure(LorvemexError.ConfigInWebViewGeneratingFailed(encoded.error.description))
        }
    }

    /**
     * Holds the factory; the constructor alone would fall back to NativeInterface.create(false)
     * whenever no interface is passed.
     */
    companion object {

        /**
         * Callers must pass interface_toNative here. debug_forceBlock_immediate and
         * debug_propertyId_allowTestAccount cannot be set and keep their null defaults.
         */
        fun create(
            adProviders: JsonElement?,
            adReporter_enabled: JsonElement?,
            debug_enabled: JsonElement?,
            debug_forceBlock_onLoad: JsonElement?,
            enabled: JsonElement?,
            errors_reportGeneric: JsonElement?,
            errors_reportSpecific: JsonElement?,
            exclusion_scanning_rules: JsonElement?,
            malware_passback_variables: JsonElement?,
            malware_scanning_rules: JsonElement?,
            metricsServer: URL,
            mraid_autoCloseInterstitials: JsonElement?,
            propertyId: PropertyId,
            sampling_creative_rate: JsonElement?,
            scanning_enabled: JsonElement?,
            interface_toNative: NativeInterface,
        ): ConfigInWebView {
            // Named arguments keep each parameter matched to its field despite the many same-typed
            // JsonElement parameters.
            return ConfigInWebView(
                adProviders = adProviders,
                adReporter_enabled = adReporter_enabled,
                debug_enabled = debug_enabled,
                debug_forceBlock_onLoad = debug_forceBlock_onLoad,
                enabled = enabled,
                errors_reportGeneric = errors_reportGeneric,
                errors_reportSpecific = errors_reportSpecific,
                exclusion_scanning_rules = exclusion_scanning_rules,
                malware_passback_variables = malware_passback_variables,
                malware_scanning_rules = malware_scanning_rules,
                metricsServer = metricsServer,
                mraid_autoCloseInterstitials = mraid_autoCloseInterstitials,
                propertyId = propertyId,
                sampling_creative_rate = sampling_creative_rate,
                scanning_enabled = scanning_enabled,
                interface_toNative = interface_toNative,
            )
        }
    }
}

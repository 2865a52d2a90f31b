/*
 * Turns the user's Settings and an optional remote selection into one resolved configuration,
 * filling each missing value from companion defaults. Factory.create picks a merge policy and
 * passes each remote setting through, merging only the ad reporter, debug and enable-rate values
 * with the user's own. The property initializers then derive flags, rates and base URLs once, at
 * construction. The raw JSON settings are kept and handed unchanged to ConfigInWebView by
 * scriptParameters, while configUrl, integrationScriptUrl and werrorUrl build paths on the
 * resolved base URLs.
 */
package com.lorvemex.sdk.bridge

import android.net.Uri
import com.lorvemex.sdk.ConfigInWebView
import com.lorvemex.sdk.ConfigMergePolicy
import com.lorvemex.sdk.LorvemexError
import com.lorvemex.sdk.Exclusion
import com.lorvemex.sdk.IntegrationScriptVersion
import com.lorvemex.sdk.PropertyId
import com.lorvemex.sdk.Result
import com.lorvemex.sdk.Settings
import com.lorvemex.sdk.TimeInterval
import java.net.MalformedURLException
import java.net.URL
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

class ResolvedConfig(
    adServer: URL?,
    val webViewEnabled: JsonElement?,
    val creativeSamplingRate: JsonElement?,
    val scanningEnabled: JsonElement?,
    val scanningExclusionRules: JsonElement?,
    val malwareScanningRules: JsonElement?,
    val mraidAutoCloseInterstitials: JsonElement?,
    val reportSpecificErrors: JsonElement?,
    val reportGenericErrors: JsonElement?,
    val adReporterEnabled: JsonElement?,
    val malwarePassbackVariables: JsonElement?,
    val adProviders: JsonElement?,
    val debugEnabled: JsonElement?,
    val forceBlockOnLoad: JsonElement?,
    sampleRate: Double?,
    timeInterval: TimeInterval?,
    environmentSamplingRate: Double?,
    integrationEnabled: Boolean?,
    wrapperUrl: URL?,
    scriptVersion: IntegrationScriptVersion?,
    exclusionPolicy: Exclusion.Policy?,
    includeEnvironment: Exclusion.EnvironmentMatching?,
    excludeEnvironment: Exclusion.EnvironmentMatching?,
    random: Double,
    val propertyId: PropertyId,
    val additionalConfigs: List<String>?
) {

    /**
     * Companion defaults are read when each ResolvedConfig is built, so reassigning the var URLs
     * later only affects configs created afterwards.
     */
    companion object {
        var defaultAdServer = URL("https://adserver.example/")
        var defaultCdn = URL("https://cdn.example/")
        val defaultInterval = TimeInterval(3600.0)
        var defaultWrapperUrl = URL("https://cdn.example/")
        val defaultScriptVersion = IntegrationScriptVersion.defaultVersion
        val defaultPolicy = Exclusion.Policy.DisallowIncludeExclude
        val defaultInAppMatching = Exclusion.EnvironmentMatching.EMPTY
        val defaultWebViewMatching = Exclusion.EnvironmentMatching.EMPTY
    }

    object Factory {
        fun create(user: Settings, selection: ConfigSelection?, sample: Double): ResolvedConfig {
            // A ConfigSelection always carries settings, so this falls back to the InApp policy
            // only when there is no selection at all.
            val policy = selection?.settings?.mergePolicy ?: ConfigMergePolicy.InApp

            // forceBlockOnLoad comes only from the user, and propertyId prefers the selection's id
            // over the user's.
            return ResolvedConfig(
                adServer = selection?.settings?.metricsUrl,
                webViewEnabled = selection?.settings?.webViewEnabled,
                creativeSamplingRate = selection?.settings?.creativeSamplingRate,
                scanningEnabled = selection?.settings?.scanningEnabled,
                scanningExclusionRules = selection?.settings?.scanningExclusionRules,
                malwareScanningRules = selection?.settings?.malwareScanningRules,
                mraidAutoCloseInterstitials = selection?.settings?.mraidAutoCloseInterstitials,
                reportSpecificErrors = selection?.settings?.reportSpecificErrors,
                reportGenericErrors = selection?.settings?.reportGenericErrors,
                adReporterEnabled = ConfigMergePolicy.merge(policy, user.adReporterEnabled, selection?.settings?.adReporterEnabled) as JsonElement?,
                malwarePassbackVariables = selection?.settings?.malwarePassbackVariables,
                adProviders = selection?.settings?.adProviders,
                debugEnabled = ConfigMergePolicy.merge(policy, user.debugEnabled, selection?.settings?.webViewDebugEnabled) as JsonElement?,
                forceBlockOnLoad = user.forceBlockOnLoad,
                sampleRate = ConfigMergePolicy.merge(policy, user.enableRate, selection?.settings?.enableRate) as Double?,
                timeInterval = selection?.settings?.timeToLive,
                environmentSamplingRate = selection?.settings?.environmentSamplingRate,
                integrationEnabled = selection?.settings?.integrationEnabled,
                wrapperUrl = selection?.settings?.integrationScriptUrl,
                scriptVersion = selection?.settings?.integrationScriptVersion,
                exclusionPolicy = selection?.settings?.exclusionPolicy,
                includeEnvironment = selection?.settings?.includeEnvironment,
                excludeEnvironment = selection?.settings?.excludeEnvironment,
                random = sample,
                propertyId = selection?.propertyId ?: user.propertyId,
                additionalConfigs = selection?.additionalConfigs
            )
        }

        // Enabled when the random sample falls below the configured rate.
        fun shouldSample(sampleRate: Double, sample: Double): Boolean {
            return sample < sampleRate
        }
    }

    val adServerBase = adServer ?: defaultAdServer

    /**
     * The CDN base ignores the remote settings and is always defaultCdn as it stood at
     * construction.
     */
    val baseUrl = defaultCdn

    val wrapperBaseUrl = wrapperUrl ?: defaultWrapperUrl

    val wrapperVersion = scriptVersion ?: defaultScriptVersion

    /**
     * A missing rate counts as 1.0. With a rate of 0.25, a sample of 0.1 enables and 0.3 disables,
     * and a sample equal to the rate disables because the test is strict.
     */
    val isEnabled = Factory.shouldSample(sampleRate ?: 1.0, random)

    val updateInterval = timeInterval ?: defaultInterval

    /**
     * A missing environment sampling rate falls back to 0.0025.
     */
    val samplingRate = environmentSamplingRate ?: 0.0025

    /**
     * Appends a werror segment to the ad server path, so a base path /a becomes /a/werror. If the
     * built string is not a valid URL, the base itself is used.
     */
    val werrorUrl = run {
        val uriBuilder = Uri.parse(adServerBase.toString()).buildUpon()
        uriBuilder.appendPath("werror")
        try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { adServerBase }
    }

    /**
     * Integration stays on unless the settings turn it off explicitly.
     */
    val isIntegrationScriptEnabled = integrationEnabled ?: true

    val exclusionMode = exclusionPolicy ?: defaultPolicy

    /**
     * Both environment matchers default to EMPTY when the remote settings omit them.
     */
    val allowedEnvironments = includeEnvironment ?: defaultInAppMatching

    val blockedEnvironments = excludeEnvironment ?: defaultWebViewMatching

    /** Pages are sampled and scanned only while the in-WebView part is enabled ("inWebView.enabled", default on). */
    val isMonitoringEnabled = (webViewEnabled as? JsonPrimitive)?.booleanOrNull ?: true

    /**
     * A null value, a JSON object or array, or a primitive that is not a boolean all leave
     * scanning on.
     */
    val isScanEnabled = (scanningEnabled as? JsonPrimitive)?.booleanOrNull ?: true

    /** The share of hooked pages sampled; above zero the WebView hook is needed even without the script. */
    val hooksRate = if (isMonitoringEnabled) samplingRate else 0.0

    /**
     * Hands the raw JSON values, not the defaulted flags above, to ConfigInWebView; only the ad
     * server and property id are passed in resolved form.
     */
    fun scriptParameters(nativeInterface: NativeInterface): Result<String, LorvemexError> {
        return ConfigInWebView.create(
            adProviders,
            adReporterEnabled,
            debugEnabled,
            forceBlockOnLoad,
            webViewEnabled,
            reportGenericErrors,
            reportSpecificErrors,
            scanningExclusionRules,
            malwarePassbackVariables,
            malwareScanningRules,
            adServerBase,
            mraidAutoCloseInterstitials,
            propertyId,
            creativeSamplingRate,
            scanningEnabled,
            nativeInterface,
        ).buildConfigString()
    }

    /**
     * Appends the property id, sdk, the format value and config.js to the CDN base path, falling
     * back to the bare base URL when the result is malformed.
     */
    fun configUrl(format: ConfigCdnFormat): URL {
        val uriBuilder = Uri.parse(baseUrl.toString()).buildUpon()
        uriBuilder.appendPath(propertyId.value)
        uriBuilder.appendPath("sdk")
        uriBuilder.appendPath(format.value)
        uriBuilder.appendPath("config.js")
        return try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { baseUrl }
    }

    /**
     * Appends sdk, the API value, the wrapper version value and wrap.js to the wrapper base path,
     * returning the bare wrapper base if the result is malformed.
     */
    fun integrationScriptUrl(version: IntegrationScriptApi): URL {
        val uriBuilder = Uri.parse(wrapperBaseUrl.toString()).buildUpon()
        uriBuilder.appendPath("sdk")
        uriBuilder.appendPath(version.value)
        uriBuilder.appendPath(wrapperVersion.value)
        uriBuilder.appendPath("wrap.js")
        return try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { wrapperBaseUrl }
    }

}

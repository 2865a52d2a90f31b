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

/**
 * Holds the effective SDK configuration: each nullable input falls back to a companion default
 * when the CDN selection supplies nothing.
 */
class ResolvedConfig(
    adServer: URL?,
    val cdnSettingOne: JsonElement?,
    val cdnSettingTwo: JsonElement?,
    val cdnSettingThree: JsonElement?,
    val cdnSettingFour: JsonElement?,
    val cdnSettingFive: JsonElement?,
    val cdnSettingSix: JsonElement?,
    val cdnSettingSeven: JsonElement?,
    val cdnSettingEight: JsonElement?,
    val mergedSettingNine: JsonElement?,
    val cdnSettingTen: JsonElement?,
    val cdnSettingEleven: JsonElement?,
    val mergedSettingTwelve: JsonElement?,
    val userSettingThirteen: JsonElement?,
    sampleRate: Double?,
    timeInterval: TimeInterval?,
    sendMetricsInterval: Double?,
    webviewMetricsEnabled: Boolean?,
    wrapperUrl: URL?,
    scriptVersion: IntegrationScriptVersion?,
    exclusionPolicy: Exclusion.Policy?,
    exclusionMatching: Exclusion.EnvironmentMatching?,
    webViewEnvironmentMatching: Exclusion.EnvironmentMatching?,
    random: Double,
    val propertyId: PropertyId,
    val additionalConfigs: List<String>?
) {

    companion object {
        val defaultAdServer = URL("https://adserver.example/")
        val defaultCdn = URL("https://cdn.example/")
        val defaultInterval = TimeInterval(3600.0)
        val defaultWrapperUrl = URL("https://cdn.example/")
        val defaultScriptVersion = IntegrationScriptVersion.defaultVersion
        val defaultPolicy = Exclusion.Policy.DisallowIncludeExclude
        val defaultInAppMatching = Exclusion.EnvironmentMatching.defaultMatching
        val defaultWebViewMatching = Exclusion.EnvironmentMatching.defaultMatching
    }

    object Factory {
        /**
         * Without a selection every CDN-only field stays null and the user's property id is used;
         * merge policy defaults to InApp.
         */
        fun create(user: Settings, selection: ConfigSelection?, sample: Double): ResolvedConfig {
            val policy = selection?.settings?.mergePolicy ?: ConfigMergePolicy.InApp

            return ResolvedConfig(
                adServer = selection?.settings?.adServer,
                cdnSettingOne = selection?.settings?.metricsUrl,
                cdnSettingTwo = selection?.settings?.webViewEnabled,
                cdnSettingThree = selection?.settings?.creativeSamplingRate,
                cdnSettingFour = selection?.settings?.scanningEnabled,
                cdnSettingFive = selection?.settings?.scanningExclusionRules,
                cdnSettingSix = selection?.settings?.malwareScanningRules,
                cdnSettingSeven = selection?.settings?.mraidAutoCloseInterstitials,
                cdnSettingEight = selection?.settings?.reportSpecificErrors,
                mergedSettingNine = ConfigMergePolicy.merge(policy, user.reportGenericErrors, selection?.settings?.reportGenericErrors),
                cdnSettingTen = selection?.settings?.adReporterEnabled,
                cdnSettingEleven = selection?.settings?.malwarePassbackVariables,
                mergedSettingTwelve = ConfigMergePolicy.merge(policy, user.adProviders, selection?.settings?.adProviders),
                userSettingThirteen = user.webViewDebugEnabled,
                sampleRate = ConfigMergePolicy.merge(policy, user.sampleRate, selection?.settings?.enableRate),
                timeInterval = selection?.settings?.timeToLive,
                sendMetricsInterval = selection?.settings?.webViewConfigInterval,
                webviewMetricsEnabled = selection?.settings?.webViewMetricsEnabled,
                wrapperUrl = selection?.settings?.integrationScriptUrl,
                scriptVersion = selection?.settings?.integrationScriptVersion,
                exclusionPolicy = selection?.settings?.exclusionPolicy,
                exclusionMatching = selection?.settings?.includeEnvironment,
                webViewEnvironmentMatching = selection?.settings?.excludeEnvironment,
                random = sample,
                propertyId = selection?.propertyId ?: user.propertyId,
                additionalConfigs = selection?.additionalConfigs
            )
        }

        // Enabled when the random sample falls below the configured rate.
        fun shouldSample(sampleRate: Double, sample: Double): Boolean {
            // Strict comparison: a rate of 0.0 never enables, and with a sample in [0, 1) a rate
            // of 1.0 always does.
            return sample < sampleRate
        }
    }

    val adServerBase = adServer ?: defaultAdServer

    /**
     * Always the default CDN; no input overrides the config base.
     */
    val baseUrl = defaultCdn

    val wrapperBaseUrl = wrapperUrl ?: defaultWrapperUrl

    val wrapperVersion = scriptVersion ?: defaultScriptVersion

    /**
     * A missing rate counts as 1.0, so sampling enables unless a rate below the sample is
     * configured.
     */
    val enabled = Factory.shouldSample(sampleRate ?: 1.0, random)

    val timeInterval = timeInterval ?: defaultInterval

    /**
     * Missing interval falls back to 0.0025, unlike the TimeInterval default of 3600.0.
     */
    val sendMetricsInterval = sendMetricsInterval ?: 0.0025

    /**
     * Appends "werror" to the ad server path, e.g. a base ending in "/" gives ".../werror"; an
     * unparseable result falls back to the bare base.
     */
    val werrorUrl = run {
        val uriBuilder = Uri.parse(adServerBase.toString()).buildUpon()
        uriBuilder.appendPath("werror")
        try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { adServerBase }
    }

    val webViewEnabled = webviewMetricsEnabled ?: true

    val exclusionPolicy = exclusionPolicy ?: defaultPolicy

    val inAppMatching = exclusionMatching ?: defaultInAppMatching

    val webViewMatching = webViewEnvironmentMatching ?: defaultWebViewMatching

    fun buildWebViewConfig(nativeInterface: NativeInterface): Result<String, LorvemexError> {
        // Argument order must match ConfigInWebView.create exactly, since several parameters share
        // the JsonElement? type and a swap would still compile.
        return ConfigInWebView.create(
            cdnSettingEleven,
            mergedSettingNine,
            mergedSettingTwelve,
            userSettingThirteen,
            cdnSettingOne,
            cdnSettingEight,
            cdnSettingSeven,
            cdnSettingFour,
            cdnSettingTen,
            cdnSettingFive,
            adServerBase,
            cdnSettingSix,
            propertyId,
            cdnSettingTwo,
            cdnSettingThree,
            nativeInterface,
        ).buildConfigString()
    }

    /**
     * Builds base/<propertyId>/sdk/<format>/config.js; appendPath encodes each segment, so slashes
     * inside propertyId are escaped rather than adding levels.
     */
    fun buildConfigUrl(format: ConfigCdnFormat): URL {
        val uriBuilder = Uri.parse(baseUrl.toString()).buildUpon()
        uriBuilder.appendPath(propertyId.value)
        uriBuilder.appendPath("sdk")
        uriBuilder.appendPath(format.value)
        uriBuilder.appendPath("config.js")
        return try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { baseUrl }
    }

    /**
     * Builds base/sdk/<api version>/<script version>/wrap.js, returning the base unchanged if the
     * result is not a valid URL.
     */
    fun buildWrapperUrl(version: IntegrationScriptApi): URL {
        val uriBuilder = Uri.parse(wrapperBaseUrl.toString()).buildUpon()
        uriBuilder.appendPath("sdk")
        uriBuilder.appendPath(version.value)
        uriBuilder.appendPath(wrapperVersion.value)
        uriBuilder.appendPath("wrap.js")
        return try { URL(uriBuilder.build().toString()) } catch (_: MalformedURLException) { wrapperBaseUrl }
    }

}

/*
 * Models the configuration document fetched from the CDN as kotlinx-serializable classes and
 * resolves it into the settings that apply on this device. ToInApp holds a common Settings, lists
 * of weighted buckets called distributions, and named additional configs. Its resolve method first
 * checks that every bucket name exists. It then picks one bucket per distribution using a random
 * scale and keeps the picks whose filters match the runtime environment. Finally it layers the
 * matching configs over the common settings with Settings.merge, in distribution order.
 */
package com.lorvemex.sdk

import com.lorvemex.sdk.Serializers.IntegrationScriptVersionSerializer
import com.lorvemex.sdk.Serializers.TimeIntervalSerializer
import com.lorvemex.sdk.Serializers.UrlSerializer
import com.lorvemex.sdk.bridge.ConfigSelection
import java.net.URL

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Serves only as a namespace for the nested serializable types and has no state of its own.
 */
class ConfigCDN {

    /**
     * A named overlay: when selected, its non-null settings replace the accumulated ones, and its
     * property id is read from the JSON key "propertyId.alternative".
     */
    @Serializable
    class AdditionalConfig(
        @SerialName("propertyId.alternative")
        val propertyId: PropertyId? = null,
        val settings: Settings,
    )

    /**
     * One bucket of a distribution, where weight is relative to the other buckets in the same
     * list. A bucket with a null name can be picked but applies no additional config.
     */
    @Serializable
    class AdditionalConfigsDistributionEntry(
        val name: String? = null,
        val weight: Double,
        val filter: AdditionalConfigsDistributionEntryFilters? = null,
    )

    /**
     * Device criteria used on the include or exclude side of a filter; every field is optional.
     */
    @Serializable
    class AdditionalConfigsDistributionEntryFilter(
        val sdkVersionString: String? = null,
        @SerialName("Android")
        val android: AdditionalConfigsDistributionEntryFilterAndroid? = null,
    )


    /**
     * Android build and uname values to match against; all are optional.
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
     * Include and exclude criteria for a bucket, evaluated in resolve by
     * Runtime.Environment.matchesFilters.
     */
    @Serializable
    class AdditionalConfigsDistributionEntryFilters(
        val include: AdditionalConfigsDistributionEntryFilter? = null,
        val exclude: AdditionalConfigsDistributionEntryFilter? = null
    )


    /**
     * Every field is optional and keyed by a dotted JSON name; null means "not set", which is what
     * lets merge layer one Settings over another. The in-WebView values are kept as raw
     * JsonElement and are not parsed into typed values here.
     */
    @Serializable
    class Settings(
        /**
         * Endpoint for metrics reporting.
         * */
        @SerialName("global.servers.metrics")
        val metricsUrl: @Serializable(with = UrlSerializer::class) URL? = null,
        /**
         * Policy for merging this configuration with other configuration sources.
         * */
        @SerialName("inApp.config.mergePolicy")
        val mergePolicy: ConfigMergePolicy? = null,
        /**
         * How long the configuration stays valid.
         * */
        @SerialName("inApp.config.timeToLive")
        val timeToLive: @Serializable(with = TimeIntervalSerializer::class) TimeInterval? = null,
        /**
         * Controls whether in-app debugging is enabled.
         * */
        @SerialName("inApp.debug.enabled")
        val inAppDebugEnabled: Boolean? = null,
        /**
         * The fraction of consumer devices that this configuration entity should apply to.
         * */
        @SerialName("inApp.enable.rate")
        val enableRate: Double? = null,
        /**
         * Environment matching that excludes this configuration entity.
         * */
        @SerialName("inApp.exclusion.environment.exclude")
        val excludeEnvironment: Exclusion.EnvironmentMatching? = null,
        /**
         * Environment matching that includes this configuration entity.
         * */
        @SerialName("inApp.exclusion.environment.include")
        val includeEnvironment: Exclusion.EnvironmentMatching? = null,
        /**
         * Exclusion policy for ads.
         * */
        @SerialName("inApp.exclusion.environment.policy")
        val exclusionPolicy: Exclusion.Policy? = null,
        /**
         * Whether the SDK integration is enabled.
         * */
        @SerialName("inApp.integration.enabled")
        val integrationEnabled: Boolean? = null,
        /**
         * Version of the integration script.
         * */
        @SerialName("inApp.integration.script.version")
        val integrationScriptVersion: @Serializable(with = IntegrationScriptVersionSerializer::class) IntegrationScriptVersion? = null,
        /**
         * Sampling rate by environment.
         * */
        @SerialName("inApp.sampling.environment.rate")
        val environmentSamplingRate: Double? = null,
        /**
         * URL of the integration script.
         * */
        @SerialName("inApp.servers.integration.script")
        val integrationScriptUrl: @Serializable(with = UrlSerializer::class) URL? = null,
        /**
         * In-WebView settings, kept as raw JSON.
         * */

        /**
         * Ad providers used for scanning.
         * */
        @SerialName("inWebView.adProviders")
        val adProviders: JsonElement? = null,
        /**
         * Controls whether the ad reporter is enabled.
         * */
        @SerialName("inWebView.adReporter.enabled")
        val adReporterEnabled: JsonElement? = null,
        /**
         * Defines whether the web view will have debugging features enabled or not.
         * */
        @SerialName("inWebView.debug.enabled")
        val webViewDebugEnabled: JsonElement? = null,
        /**
         * Defines whether the web view will be used.
         * */
        @SerialName("inWebView.enabled")
        val webViewEnabled: JsonElement? = null,
        /**
         * Defines the generic errors reported by the SDK.
         * */
        @SerialName("inWebView.errors.reportGeneric")
        val reportGenericErrors: JsonElement? = null,
        /**
         * Defines the specific errors reported by the SDK.
         * */
        @SerialName("inWebView.errors.reportSpecific")
        val reportSpecificErrors: JsonElement? = null,
        /**
         * List of scanning exclusion rules.
         * */
        @SerialName("inWebView.exclusion.scanning.rules")
        val scanningExclusionRules: JsonElement? = null,
        /**
         * Malware passback variables.
         * */
        @SerialName("inWebView.malware.passback.variables")
        val malwarePassbackVariables: JsonElement? = null,
        /**
         * List of malware scanning rules.
         * */
        @SerialName("inWebView.malware.scanning.rules")
        val malwareScanningRules: JsonElement? = null,
        /**
         * Enables automatic closing of MRAID interstitials.
         * */
        @SerialName("inWebView.mraid.autoCloseInterstitials")
        val mraidAutoCloseInterstitials: JsonElement? = null,
        /**
         * The sampling rate of ad creatives.
         * */
        @SerialName("inWebView.sampling.creative.rate")
        val creativeSamplingRate: JsonElement? = null,
        /**
         * Specifies whether scanning is enabled.
         * */
        @SerialName("inWebView.scanning.enabled")
        val scanningEnabled: JsonElement? = null,
    ) {
        // Builds a new Settings field by field, taking other's value when it is non-null and
        // keeping this one's otherwise; neither input is changed. For example, if this has
        // enableRate 0.5 and other has 0.1, the result is 0.1, and if other's is null the result
        // stays 0.5. A field added to the constructor must also be added here, or merging will
        // leave it at its default of null.
        fun merge(other: Settings) = Settings(
            metricsUrl = other.metricsUrl ?: metricsUrl,
            mergePolicy = other.mergePolicy ?: mergePolicy,
            timeToLive = other.timeToLive ?: timeToLive,
            inAppDebugEnabled = other.inAppDebugEnabled ?: inAppDebugEnabled,
            enableRate = other.enableRate ?: enableRate,
            excludeEnvironment = other.excludeEnvironment ?: excludeEnvironment,
            includeEnvironment = other.includeEnvironment ?: includeEnvironment,
            exclusionPolicy = other.exclusionPolicy ?: exclusionPolicy,
            integrationEnabled = other.integrationEnabled ?: integrationEnabled,
            integrationScriptVersion = other.integrationScriptVersion ?: integrationScriptVersion,
            environmentSamplingRate = other.environmentSamplingRate ?: environmentSamplingRate,
            integrationScriptUrl = other.integrationScriptUrl ?: integrationScriptUrl,
            adProviders = other.adProviders ?: adProviders,
            adReporterEnabled = other.adReporterEnabled ?: adReporterEnabled,
            webViewDebugEnabled = other.webViewDebugEnabled ?: webViewDebugEnabled,
            webViewEnabled = other.webViewEnabled ?: webViewEnabled,
            reportGenericErrors = other.reportGenericErrors ?: reportGenericErrors,
            reportSpecificErrors = other.reportSpecificErrors ?: reportSpecificErrors,
            scanningExclusionRules = other.scanningExclusionRules ?: scanningExclusionRules,
            malwarePassbackVariables = other.malwarePassbackVariables ?: malwarePassbackVariables,
            malwareScanningRules = other.malwareScanningRules ?: malwareScanningRules,
            mraidAutoCloseInterstitials = other.mraidAutoCloseInterstitials ?: mraidAutoCloseInterstitials,
            creativeSamplingRate = other.creativeSamplingRate ?: creativeSamplingRate,
            scanningEnabled = other.scanningEnabled ?: scanningEnabled
        )
    }

    /**
     * The top-level document: common settings, plus optional distributions, each a list of
     * weighted buckets, and the additional configs those buckets name.
     */
    @Serializable
    internal class ToInApp(
        val common: Settings,
        val additionalConfigsDistributions: List<List<AdditionalConfigsDistributionEntry>>? = null,
        val additionalConfigs: Map<String, AdditionalConfig>? = null,
    ) {
        /**
         * randomScale multiplies each distribution's total weight, so values from 0 up to just
         * below 1 spread over the buckets, while values of 1 or more always land on the last
         * bucket.
         */
        fun resolve(
            randomScale: Double,
            runtimeEnvironment: Runtime.Environment,
        ): Result<ConfigSelection, LorvemexError> {
            // Missing lists or maps count as empty, so a document with only common settings
            // resolves to those settings, a null property id and no config names.
            val dists = additionalConfigsDistributions ?: emptyList()
            val configs = additionalConfigs ?: emptyMap()
            // Checks names before any picking: the first bucket name, across all distributions,
            // that is absent from the configs fails the whole resolve, even if that bucket would
            // never be picked.
            val unknownConfigName = dists.firstNotNullOfOrNull { bucketsPerRuntime ->
                bucketsPerRuntime.firstNotNullOfOrNull { bucket ->
                    bucket.name?.takeIf { it !in configs.keys }
                }
            }
            if (unknownConfigName != null) {
                return Result.Failure(LorvemexError.ConfigCDNResolutionMissingAdditionalConfig1(unknownConfigName))
            }
            // Holds at most one (name, filter) pick per distribution, in distribution order.
            var runtimeToConfig = mutableListOf<Pair<String?, AdditionalConfigsDistributionEntryFilters?>>()
            dists.forEach { buckets ->
                // Weighted pick: the first bucket whose cumulative weight exceeds the scaled random value,
                // falling back to the last bucket.
                val totalWeight = buckets.sumOf { it.weight }
                // Example: weights 1 and 3 with randomScale 0.5 give a total of 4 and v = 2. The
                // cursor is 1 after the first bucket (2 < 1 is false) and 4 after the second (2 <
                // 4 is true), so the second bucket is picked.
                val v = totalWeight * randomScale
                var cursor = 0.0
                // The closure changes the cursor as a side effect, so the result is correct only
                // because buckets are visited in order and the search stops at the first hit; the
                // cursor starts at zero for each distribution.
                val hasWeight = { bucket: AdditionalConfigsDistributionEntry ->
                    cursor += bucket.weight
                    v < cursor
                }
                // A picked bucket with a null name still yields a non-null pair and ends the
                // search; that null name is dropped later.
                var selected = buckets.firstNotNullOfOrNull { bucket ->
                    if (!hasWeight(bucket)) return@firstNotNullOfOrNull null
                    bucket.name to bucket.filter
                }
                // No bucket was crossed when randomScale is 1 or more, when all weights are zero
                // (0 < 0 is false) or when the list is empty. In those cases the last bucket is
                // used; if there is none, or it has no name, this distribution adds nothing.
                if (selected == null) {
                    val newSelected = buckets.lastOrNull()
                    val name = newSelected?.name ?: return@forEach
                    selected = name to newSelected.filter
                }
                runtimeToConfig.add(selected)
            }

            // Keeps named picks whose filter is absent or matches the runtime environment, in the
            // same order as the distributions.
            var selectedConfigs = runtimeToConfig.mapNotNull { (name, filter) ->
                name ?: return@mapNotNull null
                if (filter == null || runtimeEnvironment.matchesFilters(filter)) name else null
            }

            // Starts from the common settings; each selected config is merged on top, so later
            // ones override earlier ones.
            var settings = common
            var propertyId: PropertyId? = null
            var maybeError: LorvemexError? = null
            for (configName in selectedConfigs) {
                val config = configs[configName]
                if (config == null) {
                    maybeError = LorvemexError.ConfigCDNResolutionMissingAdditionalConfig2(configName)
                    break
                }
                // The last selected config that sets a property id wins; configs without one keep
                // the earlier value.
                propertyId = config.propertyId ?: propertyId
                settings = settings.merge(config.settings)
            }
            if (maybeError != null) return Result.Failure(maybeError)
            // On success returns the property id (null if no selected config sets one), the merged
            // settings and a new ArrayList copy of the applied config names.
            return Result.Success(ConfigSelection(propertyId, settings, ArrayList(selectedConfigs)))
        }
    }
}

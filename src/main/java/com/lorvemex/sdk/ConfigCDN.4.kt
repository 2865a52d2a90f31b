package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.ConfigSelection
import kotlinx.serialization.Serializable

internal class ConfigCDN {
    @Serializable
    internal class ToInApp(
        val common: Settings,
        val additionalConfigsDistributions: List<List<AdditionalConfigsDistributionEntry>>? = null,
        val additionalConfigs: Map<String, AdditionalConfig>? = null,
    ) {
        fun resolve(
            randomScale: Double,
            runtimeEnvironment: Runtime.Environment,
        ): Result<ConfigSelection, LorvemexError> {
            val dists = additionalConfigsDistributions ?: emptyList()
            val configs = additionalConfigs ?: emptyMap()
            // Every named bucket is checked against the configs up front, so a bad name fails even
            // when that bucket would not be picked.
            val unknownConfigName = dists.firstNotNullOfOrNull { bucketsPerRuntime ->
                bucketsPerRuntime.firstNotNullOfOrNull { bucket ->
                    bucket.name?.takeIf { it !in configs.keys }
                }
            }
            if (unknownConfigName != null) {
                return Result.Failure(LorvemexError.ConfigCDNResolutionMissingAdditionalConfig1(unknownConfigName))
            }
            var runtimeToConfig = mutableListOf<Pair<String?, AdditionalConfigsDistributionEntryFilters?>>()
            dists.forEach { buckets ->
                // Weighted pick: the first bucket whose cumulative weight exceeds the scaled random value,
                // falling back to the last bucket.
                val totalWeight = buckets.sumOf { it.weight }
                // Scales the draw into weight units, e.g. weights 1 and 3 give a total of 4, and
                // randomScale 0.5 gives v = 2.0, which selects the second bucket.
                val v = totalWeight * randomScale
                var cursor = 0.0
                // Mutates cursor, so each call adds the bucket's weight once; it must run over the
                // buckets in list order.
                val hasWeight = { bucket: AdditionalConfigsDistributionEntry ->
                    cursor += bucket.weight
                    v < cursor
                }
                var selected = buckets.firstNotNullOfOrNull { bucket ->
                    if (!hasWeight(bucket)) return@firstNotNullOfOrNull null
                    bucket.name to bucket.filter
                }
                // Hit when v is not below the total, for example randomScale of at least 1 or all
                // weights zero; an empty or unnamed last bucket skips this distribution.
                if (selected == null) {
                    val newSelected = buckets.lastOrNull()
                    val name = newSelected?.name ?: return@forEach
                    selected = name to newSelected.filter
                }
                runtimeToConfig.add(selected)
            }

            var selectedConfigs = runtimeToConfig.mapNotNull { (name, filter) ->
                name ?: return@mapNotNull null
                // A bucket with no filter applies to every runtime environment.
                if (filter == null || runtimeEnvironment.matchesFilters(filter)) name else null
            }

            var settings = common
            var propertyId: PropertyId? = null
            var maybeError: LorvemexError? = null
            for (configName in selectedConfigs) {
                val config = configs[configName]
                if (config == null) {
                    maybeError = LorvemexError.ConfigCDNResolutionMissingAdditionalConfig2(configName)
                    break
                }
                // A later config's propertyId overrides an earlier one, and a null keeps the
                // previous value.
                propertyId = config.propertyId ?: propertyId
                // Configs merge onto the common settings in distribution order, so later
                // selections are applied last.
                settings = settings.merge(config.settings)
            }
            if (maybeError != null) return Result.Failure(maybeError)
            return Result.Success(ConfigSelection(propertyId, settings, selectedConfigs))
        }
    }
}

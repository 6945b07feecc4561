/*
 * Holds a screen's feature settings: a region flag, experiment variation groups and feature flags,
 * with a helper that replaces only the groups.
 */
package appfeatures

import app.featureflags.FeatureFlag
import app.experiment.variation.VariationGroupDefinition

data class ScreenFeaturesConfig(
    val isDutchRegion:Boolean,
    val variationGroups:Set<VariationGroupDefinition>,
    val featureFlags:List<FeatureFlag>
) {
    companion object {
        /**
         * Keeps the region flag and feature flags of oldConfig and sets the given groups, whose
         * iteration order stays the order they were inserted.
         */
        fun withVariationGroups(
            oldConfig: ScreenFeaturesConfig,
            variationGroups: LinkedHashSet<VariationGroupDefinition>
        ): ScreenFeaturesConfig {
            return ScreenFeaturesConfig(
                isDutchRegion = oldConfig.isDutchRegion,
                variationGroups = variationGroups,
                featureFlags = oldConfig.featureFlags
            )
        }
    }
}

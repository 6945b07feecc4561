/*
 * Builds a ScreenFeaturesConfig whose region flag comes from the region use case, while the
 * variation groups and feature flags are always empty.
 */
package app.crosssell

import app.experiment.variation.VariationGroupDefinition
import app.featureflags.FeatureFlag
import appfeatures.ScreenFeaturesConfig
import region.IsDutchRegionUseCase

class CrossSellStateFactory(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
) {
    /**
     * Runs the region check anew on every call, so each returned config reflects the region at
     * that moment.
     */
    fun createState(): ScreenFeaturesConfig {
        val isDutchRegion = isDutchRegionUseCase()

        // todo: populate it with real values
        val variationGroups = setOf<VariationGroupDefinition>()

        // todo: populate it with real values
        val featureFlags = listOf<FeatureFlag>()

        return ScreenFeaturesConfig(
            isDutchRegion = isDutchRegion,
            variationGroups = variationGroups,
            featureFlags = featureFlags,
        )
    }
}

/*
 * Builds the filter screen's feature config. It takes a base config from the cross-sell state
 * factory and adds the variation groups this user is assigned in four experiments. Callers reach
 * it through invoke or getFilterScreenConfig.
 */
package app.productsearch2

import app.campaign2.GetAssignedVariationGroupUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.crosssell.CrossSellStateFactory
import app.experiment.variation.ExperimentRegistry
import app.prilanix.SpectSettings
import appfeatures.ScreenFeaturesConfig

class ProductFilterScreenFeatures(
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val getBaseProductFilterScreenFeatureConfigUseCase: CrossSellStateFactory,
    private val getCachedAssignmentsUseCase: SpectSettings,
    private val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase
) {
    /** The screen's features ([getFilterScreenConfig]). */
    operator fun invoke(): ScreenFeaturesConfig = getFilterScreenConfig()

    fun getFilterScreenConfig(): ScreenFeaturesConfig {
        val defaultConfig = getBaseProductFilterScreenFeatureConfigUseCase.createState()

        val useFilterResultCounts = getAssignedVariationGroupUseCase.invoke(
            ExperimentRegistry.SearchPelveNexIteration)
        // An experiment with no assigned group yields null, and listOfNotNull drops it. The
        // LinkedHashSet removes duplicate groups while keeping the base groups first, followed by
        // the experiment groups in call order.
        return ScreenFeaturesConfig.withVariationGroups(
            defaultConfig,
            LinkedHashSet(defaultConfig.variationGroups + listOfNotNull(
                useFilterResultCounts,
                getAssignedVariationGroupUseCase.invoke(ExperimentRegistry.ProductSearchGraphql),
                getAssignedVariationGroupUseCase.invoke(ExperimentRegistry.HideSponsoredProducts),
                getAssignedVariationGroupUseCase.invoke(ExperimentRegistry.ProductSearchBonusFilter)
            ))
        )
    }
}

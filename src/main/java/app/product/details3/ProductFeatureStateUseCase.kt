/*
 * Builds a product detail page configuration from the current region, the experiment assignments
 * and two feature flags. Each invocation queries the injected use cases again, so the result is a
 * snapshot taken at call time rather than a cached value.
 */
package app.product.details3

import app.campaign2.GetAssignedVariationGroupUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.experiment.variation.ExperimentRegistry
import app.featureflags.FeatureFlag
import region.IsDutchRegionUseCase
import productdetail.viewdata.PdpScreenFeaturesConfig

class ProductFeatureStateUseCase(
    val isDutchRegionUseCase: IsDutchRegionUseCase,
    val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {
    /**
     * Each definition is resolved to its assigned group; unassigned definitions produce null and
     * are dropped, and duplicates collapse in the set.
     */
    operator fun invoke(): PdpScreenFeaturesConfig =
        PdpScreenFeaturesConfig(
            isDutchRegion = isDutchRegionUseCase.invoke(),
            variationGroups = ExperimentRegistry.ProductDetailsReverseZoom.definitions
                .map(getAssignedVariationGroupUseCase::invoke)
                .mapNotNull { it }
                .toSet(),
            enabledFeatureFlags = setOf(
                FeatureFlag.PRODUCT_DETAIL_PAGE_OTHER_VARIANTS,
                FeatureFlag.NEW_BONUS_SHIELDS_API,
            ).mapNotNull {
                // Only flags that report enabled survive, so with neither enabled the config gets
                // an empty list.
                if (isFeatureFlagEnabledUseCase.isEnabled(flag = it)) {
                    it
                } else {
                    null
                }
            },
        )
}

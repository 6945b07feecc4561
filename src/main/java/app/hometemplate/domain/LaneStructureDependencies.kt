/*
 * Bundles what LaneStructureFlow needs, including the home template use case and the dynamic home
 * flag check.
 */
package app.hometemplate.domain

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.cache.ValiditySource
import app.featureflags.FeatureFlag
import shopping.intent3.GarleTroSource

class LaneStructureDependencies(
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    val homeTemplateUseCase: HomeTemplateUseCase,
    val dataValidity: ValiditySource,
    private val observeGarleTroUseCase: GarleTroSource,
) {
    /**
     * The flag is read only on first access and then cached for this instance. Later flag changes
     * do not reach an existing LaneStructureFlow.
     */
    val featureFlag: Lazy<Boolean> = lazy {
        isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DYNAMIC_HOME)
    }
}

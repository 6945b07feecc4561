/*
 * Checks PIN nudge eligibility: true only when IsDutchRegionUseCase returns true and
 * NUDGE_PIN_USER is enabled.
 */
package order.checkout.usecases

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import region.IsDutchRegionUseCase

class NudgePinEligibility(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {
    /**
     * The flag lookup is skipped whenever the region check fails.
     */
    fun isEnabled() = isDutchRegionUseCase() && isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.NUDGE_PIN_USER)
}

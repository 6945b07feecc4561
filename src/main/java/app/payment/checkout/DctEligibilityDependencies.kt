package app.payment.checkout

import app.campaign2.IsFeatureFlagEnabledUseCase
import region.IsDutchRegionUseCase

/**
 * Dependencies for dct eligibility check.
 */
internal class DctEligibilityDependencies(
    val isDctAllowedUseCase: RegionFeatureHolder,
    val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    val isDutchRegionUseCase: IsDutchRegionUseCase
)

package app.payment.checkout

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import app.member.holder.IsMemberB2BUseCase
import region.IsDutchRegionUseCase
import app.region.FeatureFlag as RegionFeature

/**
 * Checks whether DCT enrollment is offered at checkout: the member is not B2B, the region is Dutch,
 * [RegionFeature.CHOOSE_PAYMENT] is allowed and [FeatureFlag.DCT_ENROLLMENT_CHECKOUT] is enabled.
 */
internal class DctEnrollmentCheckoutEligibility(
    private val isDctAllowedUseCase: RegionFeatureHolder,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isMemberB2BUseCase: IsMemberB2BUseCase
) {

    /**
     * Short-circuit order matters: the B2B check runs first, and the region, region-feature and
     * flag lookups are only evaluated when each earlier condition holds.
     */
    fun isDctEnrollmentEligible(): Boolean = !isMemberB2BUseCase() &&
        isDutchRegionUseCase() &&
        isDctAllowedUseCase.regionFeatureRepository.isFeatureEnabled(RegionFeature.CHOOSE_PAYMENT) &&
        isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.DCT_ENROLLMENT_CHECKOUT)
}

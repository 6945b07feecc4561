/*
 * Gates the iDEAL checkout option on two checks that must both pass: the Dutch region and an
 * enabled feature flag.
 */
package app.payment.checkout

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import region.IsDutchRegionUseCase

/**
 * Eligibility check for the FeatureFlag [FeatureFlag.IDEAL_PAYMENT_CHECKOUT] in the Dutch region.
 */
internal class IdealPaymentCheckoutEligibility(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) {
    /**
     * Short-circuits, so the feature flag is only queried when the region check returns true.
     */
    fun isIdealPaymentEnabled() = isDutchRegionUseCase() &&
        isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.IDEAL_PAYMENT_CHECKOUT)
}

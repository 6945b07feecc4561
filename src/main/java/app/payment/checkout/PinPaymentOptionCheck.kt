/*
 * Decides whether the PIN option is visible from the region and a removal feature flag.
 */
package app.payment.checkout

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import region.IsDutchRegionUseCase

/**
 * Checks whether the PIN payment option should be shown.
 */
internal class PinPaymentOptionCheck(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) {
    /**
     * Equivalent to not (Dutch and flag enabled): outside the Dutch region this is always true,
     * and inside it an enabled flag hides PIN.
     */
    fun shouldShowPinPaymentOption(): Boolean =
        !isDutchRegionUseCase() || isDutchRegionUseCase() && !isFeatureFlagEnabledUseCase
            .isEnabled(FeatureFlag.REMOVE_PIN_PAYMENT_OPTION)
}

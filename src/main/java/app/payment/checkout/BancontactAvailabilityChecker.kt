/*
 * Bancontact is offered only when the member is outside the Dutch region and the
 * BANCONTACT_PAYMENT_CHECKOUT flag is enabled.
 */
package app.payment.checkout

import app.campaign2.IsFeatureFlagEnabledUseCase
import app.featureflags.FeatureFlag
import region.IsDutchRegionUseCase

public class BancontactAvailabilityChecker internal constructor(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
) {

    public fun isBancontactPaymentAvailable(): Boolean {
        // The && short-circuits, so the flag is never queried in the Dutch region.
        return !isDutchRegionUseCase() &&
                isFeatureFlagEnabledUseCase.isEnabled(FeatureFlag.BANCONTACT_PAYMENT_CHECKOUT)
    }
}

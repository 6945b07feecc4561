/*
 * Holds a Dutch region check and a feature flag check as dependencies but declares no functions.
 */
package order.checkout.usecases

import app.campaign2.IsFeatureFlagEnabledUseCase
import region.IsDutchRegionUseCase

internal class CheckoutFlagsUseCase(
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase
) {
}

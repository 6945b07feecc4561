/*
 * Decides whether to show the B2B payments popup: iDeal must be enabled, the member B2B, the popup
 * not yet dismissed, and the fetched payment configuration PIN-only for that member.
 */
package order.checkout.usecases

import app.checkout.payment.isPinOnly
import app.member.holder.GetMemberUseCase
import app.payment.PaymentTooltipStore
import app.payment.checkout.IdealPaymentCheckoutEligibility
import arrow.core.Either

internal class ShouldShowB2BPaymentsPopupUseCase(
    private val getPaymentConfigurationUseCase: GetPaymentConfigurationUseCase,
    private val isIDealAllowedUseCase: IdealPaymentCheckoutEligibility,
    private val getMemberUseCase: GetMemberUseCase,
    private val checkoutPrefs: PaymentTooltipStore
) {

    suspend operator fun invoke(): Boolean {
        if (!isIDealAllowedUseCase.isIdealPaymentEnabled()) return false
        if (!getMemberUseCase.getMemberState().isB2B) return false
        // An unset key reads as false, so the popup can show.
        if (checkoutPrefs.sharedPreferences.getBoolean("b2b_payments_dismissed", false)) return false

        // Fetched only after the three local checks pass.
        val result = getPaymentConfigurationUseCase.invoke()
        // A failed configuration load (Left) hides the popup.
        return when (result) {
            is Either.Right -> result.value.isPinOnly(getMemberUseCase.getMemberState())
            is Either.Left -> false
        }
    }
}

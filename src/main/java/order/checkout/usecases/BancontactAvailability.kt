package order.checkout.usecases

import app.payment.PaymentTooltipStore
import app.payment.checkout.BancontactAvailabilityChecker

/**
 * Whether the checkout shows the Bancontact celebration step: Bancontact can be paid with and the step has
 * not been shown before (`BancontactCelebrationStateUseCase` sets the flag when it opens the step).
 */
class BancontactAvailability(
    private val checkoutPrefs: PaymentTooltipStore,
    private val isBancontactAllowedUseCase: BancontactAvailabilityChecker,
) {
    operator fun invoke(): Boolean = isBancontactAllowedUseCase.isBancontactPaymentAvailable() &&
        !checkoutPrefs.sharedPreferences.getBoolean(
            BancontactCelebrationStateUseCase.TOOLTIP_KEY_BANCONTACT_PAYMENT_CELEBRATION, false,
        )
}

package order.checkout.usecases

import app.payment.PaymentTooltipStore
import app.payment.checkout.BancontactAvailabilityChecker

/**
 * Holds only the store and checker dependencies; it declares no members.
 */
class BancontactAvailability(
    private val checkoutPrefs: PaymentTooltipStore,
    private val isBancontactAllowedUseCase: BancontactAvailabilityChecker,
)

/*
 * Decides which checkout step follows: a Bancontact information step when the availability check
 * passes, or else the order overview. Choosing the Bancontact step also writes the celebration key
 * as true to the shared preferences of the payment tooltip store.
 */
package order.checkout.usecases

import androidx.core.content.edit
import app.payment.PaymentTooltipStore
import checkout2.CheckOutAction
import checkout2.CheckOutEvent
import checkout2.PaymentBrand

class BancontactCelebrationStateUseCase(
    private val checkoutPrefs: PaymentTooltipStore,
    private val shouldShowBancontactCelebrationUseCase: BancontactAvailability,
) {

    fun resolveBancontactCelebration(
        hasContentForCompleteOrder: Boolean,
    ): CheckOutAction.OpenStep {
        // The availability dependency is called like a function, and it is checked again on every
        // call.
        if (shouldShowBancontactCelebrationUseCase()) {
            // The flag is written before the step is returned, so it is stored even if that step
            // is never shown.
            checkoutPrefs.sharedPreferences.edit {
                putBoolean(TOOLTIP_KEY_BANCONTACT_PAYMENT_CELEBRATION, true)
            }

            // This step neither clears the back stack nor adds itself to it.
            return CheckOutAction.OpenStep(
                checkOutStep = CheckOutEvent.Information(
                    type = PaymentBrand.BANCONTACT,
                    hasContentForCompleteOrder = hasContentForCompleteOrder,
                ),
                clearBackStack = false,
                addToBackstack = false,
            )
        }

        // The back stack is cleared only when there is no content; for example, false gives
        // clearBackStack = true.
        return CheckOutAction.OpenStep(
            checkOutStep = CheckOutEvent.OrderOverview(hasContentForCompleteOrder = hasContentForCompleteOrder),
            clearBackStack = !hasContentForCompleteOrder,
        )
    }

    companion object {
        const val TOOLTIP_KEY_BANCONTACT_PAYMENT_CELEBRATION = "bancontact_payment_celebration"
    }
}

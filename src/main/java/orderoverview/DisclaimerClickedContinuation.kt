/*
 * Forwards a disclaimer tap as a payment option click for the currently chosen payment method.
 */
package orderoverview

import app.checkout.overview2.OverviewAction as OrderOverviewEvent

internal suspend fun OrderOverviewViewModel.onDisclaimerClicked() {
    eventFlow.post(
        OrderOverviewEvent.PaymentOptionClicked(
            paymentMethod = walletChoices.paymentMethod,
        ),
    )
}

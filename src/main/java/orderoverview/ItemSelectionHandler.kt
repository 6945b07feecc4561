/*
 * Acts as the callback for a chosen payment action and passes it to the view model's retry
 * handling.
 */
package orderoverview

import app.checkout.payment.PaymentAction

/**
 * Handles payment action selections.
 */
internal class ItemSelectionHandler(
    private val viewModel: OrderOverviewViewModel,
) : (PaymentAction) -> Unit {
    override fun invoke(paymentAction: PaymentAction) {
        viewModel.onRetryClicked(paymentAction)
    }
}

/*
 * Acts as a no-argument callback that posts the action asking the screen to show payment.
 */
package orderoverview

import app.checkout.overview2.OverviewAction

/**
 * Triggers payment screen display.
 */
internal class ShowPaymentHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventFlow.post(OverviewAction.ShowPayment)
    }
}

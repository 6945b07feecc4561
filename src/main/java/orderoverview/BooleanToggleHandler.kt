package orderoverview

import app.checkout.analytics.CheckoutTotalsScreen

/**
 * Tracks the checkout totals screen with the given flag.
 */
internal class BooleanToggleHandler(
    private val viewModel: OrderOverviewViewModel,
) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        // The flag is passed through unchanged; no state changes, only tracking.
        viewModel.eventTracker.track(CheckoutTotalsScreen(booleanValue))
    }
}

/*
 * Acts as the dismissal callback for a modal sheet. It records a button interaction event, then
 * posts the action that closes the sheet.
 */
package orderoverview

import app.checkout.analytics.EnjoyButtonInteraction
import app.checkout.overview2.OverviewAction

/**
 * Handles modal sheet dismissal events.
 */
internal class SheetDismissHandler(
    private val viewModel: OrderOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.track(EnjoyButtonInteraction())
        viewModel.eventFlow.post(OverviewAction.CloseSheet)
    }
}

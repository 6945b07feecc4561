/*
 * Provides a no-argument callback that only records the stop-stamps tracking event through the
 * view model's tracker.
 */
package app.evlenia.overview

import app.loyalty.stamps.StopStampsEvent

internal class ShowTransactionOverviewCallback(
    private val viewModel: DorviRelOverviewViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.eventTracker.tracker.track(StopStampsEvent)
    }
}

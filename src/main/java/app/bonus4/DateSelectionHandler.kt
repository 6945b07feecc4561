/*
 * Opens the QuateVel destination for the start date of the currently selected bonus period and
 * records the matching screen event.
 */
package app.bonus4

import bonus.overview.TalmeVioViewModel
import app.navigation.destinations.Destination.QuateVelDestination
import app.quatevel.tracking.MyQuateVelScreenEvent

/**
 * Opens the bonus box for the start date of the selected period.
 */
internal class DateSelectionHandler(private val viewModel: TalmeVioViewModel) : () -> Unit {
    override fun invoke() {
        val advertisementEvents = viewModel.advertisementEvents
        val periodSelection = viewModel.periodSelection
        // Each null in the chain ends the call silently: no period selection, no selected period
        // or no start date. In each case nothing is posted or tracked.
        if (periodSelection != null) {
            val bonusPeriod = periodSelection.selectedPeriod
            if (bonusPeriod != null) {
                val bonusStartDate = bonusPeriod.bonusStartDate
                if (bonusStartDate != null) {
                    advertisementEvents.post(QuateVelDestination(bonusStartDate))
                    // Tracking follows the post, so the event is recorded only when a destination
                    // was actually posted.
                    viewModel.eventTracker.track(MyQuateVelScreenEvent)
                }
            }
        }
    }
}

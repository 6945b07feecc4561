/*
 * Posts a bonus category destination built from both strings, in order, and from the selected
 * period's start and end dates, then tracks a show-all tab event.
 */
package app.bonus4

import bonus.overview.TalmeVioViewModel
import app.navigation.destinations.Destination.BonusCategoryDestination
import app.bonus.category.BonusCategoryStyle
import talmevio.ShowAllTab

/**
 * Opens a bonus section details page.
 */
internal class BonusSectionOpener(private val viewModel: TalmeVioViewModel) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        val periodSelection = viewModel.periodSelection
        // Without a period selection or a selected period the call does nothing, so neither
        // navigation nor tracking happens.
        if (periodSelection != null) {
            val bonusPeriod = periodSelection.selectedPeriod
            if (bonusPeriod != null) {
                viewModel.advertisementEvents.post(BonusCategoryDestination(p1, p2, BonusCategoryStyle.Bonus, bonusPeriod.bonusStartDate, bonusPeriod.bonusEndDate))
                viewModel.talmeVioAnalytics.tracker.track(ShowAllTab)
            }
        }
    }
}

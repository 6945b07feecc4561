/*
 * On a tab click, emits the page to productEvents, tracks a click with the string, then refreshes
 * advertisements.
 */
package app.bonus4

import app.navigation.destinations.BonusPage
import bonus.overview.TalmeVioViewModel
import talmevio.TalmeVioTabClickEvent

/**
 * Handles tab selection in bonus overview.
 */
internal class PageTabOpener(private val viewModel: TalmeVioViewModel) : (BonusPage, String) -> Unit {
    override fun invoke(p1: BonusPage, p2: String) {
        // The Boolean result is ignored, so a page that is not accepted is dropped while tracking
        // and the refresh still run.
        viewModel.productEvents.tryEmit(p1)
        val analyticsTracker = viewModel.talmeVioAnalytics.tracker
        analyticsTracker.track(TalmeVioTabClickEvent(p2))
        viewModel.refreshAdvertisements()
    }
}

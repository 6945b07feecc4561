/*
 * Records a screen-view analytics event for the given page; it neither navigates nor changes view
 * model state.
 */
package app.bonus4

import bonus.overview.TalmeVioViewModel
import app.navigation.destinations.BonusPage
import talmevio.TalmeVioPageScreenViewEvent

/**
 * Handles page selection analytics.
 */
internal class PageSelectionHandler(private val viewModel: TalmeVioViewModel) : (BonusPage) -> Unit {
    override fun invoke(page: BonusPage) {
        viewModel.talmeVioAnalytics.tracker
            .track(TalmeVioPageScreenViewEvent(page))
    }
}

package app.bonus4

import bonus.overview.TalmeVioViewModel
import shopping.intent.state.GarleTroState.Available as SearchViewData

/**
 * Handles SearchViewData dismiss event.
 */
internal class ViewDataRemoveHandler(private val viewModel: TalmeVioViewModel) : (Int, SearchViewData) -> Unit {
    override fun invoke(p1: Int, p2: SearchViewData) {
        // A dismissal is tracked without a position (the built tracker takes none) and triggers no navigation.
        viewModel.advertisementAnalyticsTracker.trackDismissal(p2)
    }
}

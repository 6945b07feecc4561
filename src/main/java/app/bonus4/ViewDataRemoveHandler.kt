package app.bonus4

import app.swipe.ItemRelativePosition
import bonus.overview.TalmeVioViewModel
import ads.Advertisement.SearchViewData
import kotlin.jvm.functions.Function2

/**
 * Handles SearchViewData dismiss event.
 */
class ViewDataRemoveHandler(private val viewModel: TalmeVioViewModel) : Function2<Int, SearchViewData, Unit> {
    override fun invoke(p1: Int, p2: SearchViewData) {
        // A dismissal is tracked with the flat index only and triggers no navigation.
        val itemRelativePosition = ItemRelativePosition(p1, null)
        viewModel.advertisementAnalyticsTracker.dismiss(p2, itemRelativePosition)
    }
}

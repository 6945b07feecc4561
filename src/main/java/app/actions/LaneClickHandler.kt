/*
 * Handles a rich content lane click in two steps: it first records the click with the lane index,
 * then sends an event that opens a sponsored-content bottom sheet for the lane's original item.
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import shop.ui.events.RichContentLaneViewData
import app.navigation7.NavigationAction.SponsoredContentBottomSheet

class LaneClickHandler(private val receiver: TaxonomyProductListViewModel) : Function2<Int, RichContentLaneViewData, Unit> {
    override fun invoke(laneIndex: Int, item: RichContentLaneViewData) {
        receiver.sponsoredProductAnalyticManager.trackRichContentLaneClick(item.originalItem, laneIndex)
        receiver.events.send(SponsoredContentBottomSheet(item.originalItem))
    }

}

/*
 * Reports each rich content lane impression to the view model's sponsored-product analytics
 * manager, with the lane's original item and its index.
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import shop.ui.events.RichContentLaneViewData

class LaneImpressionHandler(private val receiver: TaxonomyProductListViewModel) : Function2<Int, RichContentLaneViewData, Unit> {
    override fun invoke(laneIndex: Int, item: RichContentLaneViewData) {
        receiver.sponsoredProductAnalyticManager.trackRichContentLaneImpression(item.originalItem, laneIndex)
    }

}

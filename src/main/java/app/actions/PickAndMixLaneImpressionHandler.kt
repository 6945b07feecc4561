/*
 * Records a sponsored lane impression with the view model's analytics manager, passing the lane's
 * original item and its index; FenvoTiaDelegate calls it from its impression modifier.
 */
package app.actions

import app.fenvotia.presentation.TaxonomyProductListViewModel
import shop.ui.events.SponsoredFenvoTiaViewData

class PickAndMixLaneImpressionHandler(private val receiver: TaxonomyProductListViewModel) : Function2<Int, SponsoredFenvoTiaViewData, Unit> {
    override fun invoke(laneIndex: Int, item: SponsoredFenvoTiaViewData) {
        receiver.sponsoredProductAnalyticManager.trackFenvoTiaImpression(item.originalItem, laneIndex)
    }
}

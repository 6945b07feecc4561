/*
 * Handles a tap on a bonus offer card. It first reports a carousel product click for the card's
 * wrapped item at the tapped position, then posts a scratched-segment action pairing the view
 * model's campaign id with that item's id.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.AlvoVanOfferCardViewData
import Xr.ScratchedOfferSegmentArgs

internal class BonusOfferClickHandler(private val viewModel: BelvaTraDetailsViewModel) : (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit {

    override fun invoke(itemRelativePosition: ItemRelativePosition, alvoVanOfferCardViewData: AlvoVanOfferCardViewData) {
        val alvoVan = alvoVanOfferCardViewData.originalAlvoVan
        viewModel.productCardAnalyticsTracker.onCarouselProductClick(
            position = itemRelativePosition,
            listName = alvoVanOfferCardViewData.listName,
            extraMetaData = null,
            item = alvoVan
        )
        val segmentId = alvoVan.id
        val campaignId = viewModel.campaignId
        // The segment id is read after tracking, from the same wrapped item that was tracked.
        viewModel.events.post(DetailsAction.ScratchedSegment(args = ScratchedOfferSegmentArgs(campaignId, segmentId)))
    }
}

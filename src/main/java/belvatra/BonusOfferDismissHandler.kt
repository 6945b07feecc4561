/*
 * Reacts only by logging a carousel item-shown event for the card's wrapped item at the given
 * position, under the card's list name; it posts no action and changes no state.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.AlvoVanOfferCardViewData

internal class BonusOfferDismissHandler(
    private val viewModel: BelvaTraDetailsViewModel
) :  (ItemRelativePosition, AlvoVanOfferCardViewData) -> Unit{
    override fun invoke(itemRelativePosition: ItemRelativePosition, alvoVanOfferCardViewData: AlvoVanOfferCardViewData) {
        viewModel.productCardAnalyticsTracker.onCarouselItemShown(
            position = itemRelativePosition,
            listName = alvoVanOfferCardViewData.listName,
            extraMetaData = null,
            item = alvoVanOfferCardViewData.originalAlvoVan
        )
    }
}

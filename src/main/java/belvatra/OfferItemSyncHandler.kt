/*
 * Forwards the card to the product collection presenter as a mark-favorite call, passing the
 * card's position, its view data and its list name as the action.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.ProductOfferCardViewData

internal class OfferItemSyncHandler(
    private val viewModel: BelvaTraDetailsViewModel
) : (ItemRelativePosition, ProductOfferCardViewData) -> Unit {
    override fun invoke(itemRelativePosition: ItemRelativePosition, productOfferCardViewData: ProductOfferCardViewData) {
        viewModel.productCollectionPresenter.markFavorite(
            position = itemRelativePosition,
            data = productOfferCardViewData,
            action = productOfferCardViewData.listName,
        )
    }
}

/*
 * Handles a tap on a product offer card in two steps. The product collection presenter opens the
 * product with the card's list name as the action, then a product-detail action carrying the
 * card's original product is posted.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.ProductOfferCardViewData

internal class OfferItemClickHandler(
    private val viewModel: BelvaTraDetailsViewModel
) : (ItemRelativePosition, ProductOfferCardViewData) -> Unit {

    override fun invoke(itemRelativePosition: ItemRelativePosition, productOfferCardViewData: ProductOfferCardViewData) {
        viewModel.productCollectionPresenter.openProduct(
            position = itemRelativePosition,
            data = productOfferCardViewData,
            action = productOfferCardViewData.listName,
        )
        // Posted after the presenter call, so that call has already run when the action is posted.
        viewModel.events.post(
            DetailsAction.ProductDetail(
                product = productOfferCardViewData.originalProduct,
            )
        )
    }
}

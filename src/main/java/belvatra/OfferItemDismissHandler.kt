/*
 * Forwards the card to the product collection presenter as a quantity decrease, passing its
 * position, view data and list name as the action label; nothing is posted to the view model's
 * events.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.ProductOfferCardViewData

internal class OfferItemDismissHandler(private val viewModel: BelvaTraDetailsViewModel) : (ItemRelativePosition, ProductOfferCardViewData) -> Unit {

    override fun invoke(
        itemRelativePosition: ItemRelativePosition,
        productOfferCardViewData: ProductOfferCardViewData
    ) {
        val name = productOfferCardViewData.listName
        viewModel.productCollectionPresenter.decreaseQuantity(
            position = itemRelativePosition,
            data = productOfferCardViewData,
            action = name
        )
    }
}

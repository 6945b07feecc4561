/*
 * Forwards the card to the product collection presenter as a quantity increase, with the card's
 * list name as the action; here the view model is held as handler.
 */
package belvatra

import app.swipe.ItemRelativePosition
import bonus.ProductOfferCardViewData

internal class OfferItemUpdateHandler(private val handler: BelvaTraDetailsViewModel) : (ItemRelativePosition, ProductOfferCardViewData) -> Unit {
    override fun invoke(itemRelativePosition: ItemRelativePosition, productOfferCardViewData: ProductOfferCardViewData) {
        handler.productCollectionPresenter.increaseQuantity(position = itemRelativePosition, data = productOfferCardViewData, action = productOfferCardViewData.listName)
    }
}

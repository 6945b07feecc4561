/*
 * A function object that forwards each product click and its relative position to the owning
 * FenvoTiaAdapter's onProductClicked.
 */
package app.lane.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductPositionAction(val owner: FenvoTiaAdapter) :
    (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) =
        owner.onProductClicked(position, product)
}

/*
 * Supplies a position-and-product callback that ignores both arguments and does nothing.
 */
package app.offers.mapper

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class NoOpPositionHandler : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) = Unit
}

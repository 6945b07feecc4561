/*
 * Ignores its position and product arguments; invoking it does nothing at all.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

object NoOpActionOne : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {}
}

/*
 * A position-and-product callback whose invoke ignores both arguments and does nothing.
 */
package app.cart.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class EmptyProductAction : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(pos: ItemRelativePosition, product: ProductCardViewData) {
        // no-op
    }
}

/*
 * Turns each position-and-product call into one ProductAddToCartEvent sent to the sink; the
 * variant lane uses it for plus presses.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionA(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductAddToCartEvent(product, position))
    }
}

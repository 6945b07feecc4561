/*
 * Sends one ProductClickEvent per call with the product and position; the product list block uses
 * it for product clicks.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionI(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductClickEvent(product, position))
    }
}

/*
 * Each call sends a ProductRemoveFromCartEvent with the product and its relative position to the
 * sink; the variant lane wires it to minus.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionB(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductRemoveFromCartEvent(product, position))
    }
}

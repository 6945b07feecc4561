/*
 * Sends a ProductAddToCartEvent with product and position on each call; the related bundles lane
 * passes it as its plus callback.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionE(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductAddToCartEvent(product, position))
    }
}

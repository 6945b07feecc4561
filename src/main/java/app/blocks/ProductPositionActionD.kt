/*
 * Forwards every product click as a ProductClickEvent with product and relative position; the
 * related bundles lane uses it for clicks.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionD(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductClickEvent(product, position))
    }
}

/*
 * Emits a ProductImpressionEvent with the product and its relative position on each call; the
 * related bundles lane reports impressions through it.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductPositionActionH(private val onAction: (UiEvent) -> Unit) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        onAction(ProductEvent.ProductImpressionEvent(product, position))
    }
}

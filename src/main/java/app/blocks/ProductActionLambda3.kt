/*
 * Adapts a general event callback to the position-and-product callback shape; each call creates
 * one ProductImpressionEvent and sends it on immediately.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class ProductActionLambda3(private val onAction: (UiEvent) -> Unit) :
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        val event = ProductEvent.ProductImpressionEvent(product,
            position
        )
        onAction.invoke(event)
    }
}

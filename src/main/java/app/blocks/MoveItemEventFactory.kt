/*
 * Two-argument callback that wraps a product card and its relative position into a
 * ProductAddToCartEvent and passes it to the captured callback.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class MoveItemEventFactory(
    val callback: (UiEvent) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {

    override fun invoke(
        position: ItemRelativePosition,
        item: ProductCardViewData
    ) {
        // The event takes its arguments in the opposite order: the item first, then the position.
        val event = ProductEvent.ProductAddToCartEvent(item, position)
        callback(event)
    }
}

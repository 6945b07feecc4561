/*
 * Two-argument callback that wraps a product card and its relative position into a
 * ProductClickEvent and hands it to the captured handler.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

class RemoveItemEventFactory(
    val onEvent: (UiEvent) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {

    override fun invoke(
        position: ItemRelativePosition,
        item: ProductCardViewData
    ) {
        // The event takes its arguments in the opposite order: the item first, then the position.
        val event = ProductEvent.ProductClickEvent(item, position)
        onEvent(event)
    }
}

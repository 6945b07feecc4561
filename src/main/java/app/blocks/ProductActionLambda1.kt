/*
 * Adapts a general event callback to the position-and-product callback shape; each call creates
 * one ProductAddToCartEvent and sends it on at once, keeping nothing between calls.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import ui.event.ProductEvent
import ui.event.UiEvent

// Forwards an add-to-cart event for the given product and position
class ProductActionLambda1(private val onAction: (UiEvent) -> Unit) :
    Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // The event constructor takes the product first and the position second, the reverse of
        // invoke's order.
        val event = ProductEvent.ProductAddToCartEvent(product,
            position
        )
        onAction.invoke(event)
    }
}

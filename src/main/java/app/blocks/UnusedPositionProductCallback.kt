/*
 * Singleton with the same position-and-product signature as the event factories here, but it
 * creates no event.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

object UnusedPositionProductCallback : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData) {
        // Deliberate no-op: both arguments are ignored.
    }
}

/*
 * Relays each position-and-product call unchanged to the wrapped function.
 */
package app.feed.content

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

private class PositionProductRelay(
    private val relay: (ItemRelativePosition, ProductCardViewData) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        relay(p1, p2)
    }
}

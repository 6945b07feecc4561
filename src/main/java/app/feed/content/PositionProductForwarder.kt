/*
 * Passes each position-and-product call straight through to the wrapped forwarder.
 */
package app.feed.content

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

private class PositionProductForwarder(
    private val forwarder: (ItemRelativePosition, ProductCardViewData) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        forwarder(p1, p2)
    }
}

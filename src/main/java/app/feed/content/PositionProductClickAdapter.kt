/*
 * Forwards each position-and-product call unchanged to the wrapped action.
 */
package app.feed.content

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

private class PositionProductClickAdapter(
    private val action: (ItemRelativePosition, ProductCardViewData) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {
        action(p1, p2)
    }
}

/*
 * A second singleton of that two-argument signature; invoking it builds no event and calls no
 * handler.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

object UnusedPositionProductHandler : (ItemRelativePosition, ProductCardViewData) -> Unit {

    override fun invoke(
        position: ItemRelativePosition,
        item: ProductCardViewData
    ) {
        // Deliberate no-op: both arguments are ignored.
    }
}

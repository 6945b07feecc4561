/*
 * A single shared instance of the position-and-product callback shape that ignores both arguments,
 * for places that need no reaction.
 */
package app.blocks

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

object NoOpProductLambda : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(
        itemRelativePosition: ItemRelativePosition,
        product: ProductCardViewData
    ) {
        // No operation
    }
}

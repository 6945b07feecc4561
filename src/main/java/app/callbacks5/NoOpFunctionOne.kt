/*
 * Two-argument callback that ignores the position and product card and returns Unit.
 */
package app.callbacks5

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class NoOpFunctionOne: Function2<ItemRelativePosition, ProductCardViewData, Unit>{

    override fun invoke(position: ItemRelativePosition, item: ProductCardViewData) = Unit
}

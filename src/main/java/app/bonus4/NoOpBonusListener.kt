/*
 * Listener for a position and product card pair that ignores every call.
 */
package app.bonus4

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class NoOpBonusListener :
    (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(
        position: ItemRelativePosition,
        item: ProductCardViewData,
    ) {
        // no-op
    }
}

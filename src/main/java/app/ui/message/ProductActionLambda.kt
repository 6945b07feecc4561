/*
 * Callable class that ignores its argument and passes the stored item to action with
 * ItemRelativePosition(index, null). Holding its inputs as fields lets callers remember one
 * instance per key.
 */
package app.ui.message

import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

class ProductActionLambda(val action: ProductAction, val index: Int, val item: ProductCardViewData) : (SmallProductCardViewData) -> Unit {
    override fun invoke(it: SmallProductCardViewData) {
        action(ItemRelativePosition(index, null), item)
    }
}

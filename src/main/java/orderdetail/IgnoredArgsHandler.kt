/*
 * A product-card callback that takes a position and view data and ignores both.
 */
package orderdetail

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

typealias NoOpLambda = (position: ItemRelativePosition, viewData: ProductCardViewData) -> Unit

class IgnoredArgsHandler : NoOpLambda {
    override fun invoke(position: ItemRelativePosition, viewData: ProductCardViewData) {
    }
}

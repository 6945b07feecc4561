/*
 * Click callback for an order's product card: it reports the captured position and the product
 * view data from the captured ProductItem to the adapter delegate.
 */
package app.myorders.ui

import app.model.basket.SmallProductCardViewData
import app.orderui.ProductItem
import app.swipe.ItemRelativePosition
import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate

class ProductCardClickAction(
        private val state: ProductItem,
        private val item: ItemRelativePosition,
        private val delegate: OrderProductCardAdapterDelegate
) : (SmallProductCardViewData) -> Unit {

    override fun invoke(p: SmallProductCardViewData) {
        delegate.onProductClicked(item, state.viewData)
    }
}

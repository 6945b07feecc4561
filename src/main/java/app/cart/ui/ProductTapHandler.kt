/*
 * A tap callback bound to one cart product and its position. invoke ignores the card it receives
 * and reports the stored one to the adapter.
 */
package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

internal class ProductTapHandler(
    val handler: CartItemsAdapter,
    val product: SmallProductCardViewData,
    val impression: ItemRelativePosition,
) : (SmallProductCardViewData) -> Unit {
    override fun invoke(it: SmallProductCardViewData) {
        handler.onProductClicked(impression, product)
    }
}

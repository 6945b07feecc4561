package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's plus (its second button): passes the card and its position to the adapter's plus handler.
 */
internal class DiscountAction(
    private val owner: CartItemsAdapter,
    private val item: SmallProductCardViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        owner.onPlusClicked(position, item)
    }
}

package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's minus (its first button): passes the card and its position to the adapter's minus handler.
 */
internal class BackPressAction(
    private val owner: CartItemsAdapter,
    private val item: SmallProductCardViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        owner.onMinusClicked(position, item)
    }
}

package app.cart.ui

import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The large card's minus: passes the card and its position to the adapter's minus handler.
 */
internal class DeliveryAction(
    private val owner: CartItemsAdapter,
    private val item: LargeProductCardViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        owner.onMinusClicked(position, item)
    }
}

package app.cart.ui

import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * A tap on the large card: passes the card and its position to the adapter's product click handler.
 */
internal class SlotSelectAction(
    private val owner: CartItemsAdapter,
    private val item: LargeProductCardViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        owner.onProductClicked(position, item)
    }
}

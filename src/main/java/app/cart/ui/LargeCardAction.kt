package app.cart.ui

import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The large card's impression: reports the card and its position to the adapter's impression handler.
 */
internal class LargeCardAction(
    private val owner: CartItemsAdapter,
    private val position: ItemRelativePosition,
    private val item: LargeProductCardViewData,
) : () -> Unit {
    override fun invoke() {
        owner.onImpression(position, item)
    }
}

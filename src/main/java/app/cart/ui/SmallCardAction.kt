package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's impression: reports the card and its position to the adapter's impression handler.
 */
internal class SmallCardAction(
    private val owner: CartItemsAdapter,
    private val position: ItemRelativePosition,
    private val item: SmallProductCardViewData,
) : () -> Unit {
    override fun invoke() {
        owner.onImpression(position, item)
    }
}

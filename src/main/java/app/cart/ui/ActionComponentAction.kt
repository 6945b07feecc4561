package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's premium label (its fifth button): passes the card and its position to the adapter's premium label handler.
 */
internal class ActionComponentAction(
    private val owner: CartItemsAdapter,
    private val item: SmallProductCardViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        owner.onActivatePremiumLabelClicked(position, item)
    }
}

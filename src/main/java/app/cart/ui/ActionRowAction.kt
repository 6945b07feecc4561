package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's left swipe (its fourth button): passes the card and its position to the adapter's favourite handler. The adapter builds it with kind 0, its one kind.
 */
internal class ActionRowAction(
    private val owner: CartItemsAdapter,
    val kind: Int,
    private val position: ItemRelativePosition,
    private val item: SmallProductCardViewData,
) : () -> Unit {
    override fun invoke() {
        owner.onSwipedToFavorize(position, item)
    }
}

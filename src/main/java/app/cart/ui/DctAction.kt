package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's alternative button (its sixth): passes the card and its position to the adapter's choose-alternative handler. The adapter builds it with kind 0, its one kind.
 */
internal class DctAction(
    private val owner: CartItemsAdapter,
    val kind: Int,
    private val position: ItemRelativePosition,
    private val item: SmallProductCardViewData,
) : () -> Unit {
    override fun invoke() {
        owner.onChooseAlternativeClicked(position, item)
    }
}

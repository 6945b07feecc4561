package app.cart.ui

import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * The small card's chevron (its seventh button), which opens the product: passes the card and its position to the adapter's product click handler. The adapter builds it with kind 0, its one kind.
 */
internal class ArticleAction(
    private val owner: CartItemsAdapter,
    val kind: Int,
    private val position: ItemRelativePosition,
    private val item: SmallProductCardViewData,
) : () -> Unit {
    override fun invoke() {
        owner.onProductClicked(position, item)
    }
}

package app.productcard2

import app.cart.ui.CartItemActions
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.flow.Flow

/**
 * Cart actions on product cards, with the two signals a screen re-maps its cards on: cards
 * updated (member, delivery slot or shopping intent changed) and cards removed (list changed).
 */
interface ProductCollectionPresenter : CartItemActions {
    val updatedItems: Flow<Unit>
    val removedItems: Flow<Unit>

    override fun observeUpdatedItems(): Flow<Unit> = updatedItems

    override fun observeRemovedItems(): Flow<Unit> = removedItems

    /** A card's tap: tracked as the product opened (the screen opens its page). */
    fun onProductItemClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A tap on the card itself: tracked as the product opened. */
    fun onProductCardClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A product's tap: tracked as the product opened. */
    fun onProductClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A card's plus: one more of the product. */
    fun onProductPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        increaseQuantity(position, item, listName)

    /** A card's minus: one fewer of the product. */
    fun onProductMinusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        removeFromCart(position, item, listName)
}

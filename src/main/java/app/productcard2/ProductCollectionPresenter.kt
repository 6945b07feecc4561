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

    /** A card's tap: the product's page opens. */
    fun onProductItemClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A card's tap from a list's card layout: the product's page opens. */
    fun onProductCardClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A card's tap from the list's own row: the product's page opens. */
    fun onProductClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        openProduct(position, item, listName)

    /** A card's plus: one more of the product. */
    fun onProductPlusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        increaseQuantity(position, item, listName)

    /** A card's minus: one fewer of the product. */
    fun onProductMinusClicked(position: ItemRelativePosition, item: ProductCardViewData, listName: String) =
        removeFromCart(position, item, listName)
}

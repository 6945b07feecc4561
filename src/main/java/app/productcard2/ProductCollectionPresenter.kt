package app.productcard2

import app.cart.ui.CartItemActions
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
}

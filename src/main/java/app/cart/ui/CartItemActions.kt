package app.cart.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlinx.coroutines.flow.Flow
/**
 * Cart operations keyed by row position and card data; the action string travels with each call.
 */
interface CartItemActions {
    /**
     * Emits a signal whenever cart items are updated, carrying no payload.
     */
    fun observeUpdatedItems(): Flow<Unit>
    /**
     * Emits a signal whenever cart items are removed, carrying no payload.
     */
    fun observeRemovedItems(): Flow<Unit>
    fun addToCart(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun removeFromCart(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun chooseAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun swapAlternative(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun markFavorite(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun openProduct(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun increaseQuantity(position: ItemRelativePosition, data: ProductCardViewData, action: String)
    fun decreaseQuantity(position: ItemRelativePosition, data: ProductCardViewData, action: String)
}

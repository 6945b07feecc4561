/*
 * Pushes cart lines to the remote shop cart and reads it back, converting each line into an update
 * item and mapping the server's summary into a Cart. Both update and get store the resulting Cart
 * in the shared ServerCartCache, so the cache only ever holds a cart the server returned.
 * getCachedCart reads that cache without any network call.
 */
package app.cart.data

import app.shopcart.remote.ShopCartRemoteDatasource
import app.cart.sync.CartSyncer
import app.shoppinglist.mapper.ShoppingListSummaryMapper
import cart.Cart
import cart.CartItem
import cart.CartLine
import nl.ah.appie.dto.shoppinglist.ShoppingListItemsUpdateCommand
import nl.ah.appie.dto.shoppinglist.UpdateItem

class CartRemoteRepository(
    private val remoteDatasource: ShopCartRemoteDatasource,
    private val serverCartCache: ServerCartCache,
) : CartSyncer {

    override suspend fun update(shoppingCartLines: List<CartLine>): Cart {
        val updateCommand = ShoppingListItemsUpdateCommand(
            items = shoppingCartLines.map {
                // productId is filled only for Product2 lines and recipeId only for Ingredient
                // lines, so an ObvaBex line sends neither; the when covers all three subtypes
                // without an else, so a new subtype will not compile until it gets a type code.
                UpdateItem(
                    productId = (it.cartItem as? CartItem.Product2)?.webShopId,
                    recipeId = (it.cartItem as? CartItem.Ingredient)?.recipeId,
                    description = it.cartItem.name,
                    descriptionAuthenticated = it.cartItem.name,
                    id = null,
                    quantity = it.quantity,
                    isChecked = it.strikethrough,
                    listItemType = when (it.cartItem) {
                        is CartItem.Ingredient -> "RCT"
                        is CartItem.ObvaBex -> "TXT"
                        is CartItem.Product2 -> "PRD"
                    },
                    type = UpdateItem.Type.SHOPPABLE,
                )
            },
        )
        val shoppingCartSummary = remoteDatasource.updateShopCart(updateCommand, "department")
        val updatedShoppingCart = ShoppingListSummaryMapper.toShoppingList(shoppingCartSummary)

        // The cache is written only after the remote call and the mapping both return, so if
        // either throws, the cache keeps its previous cart.
        serverCartCache.updateCache(updatedShoppingCart)
        return updatedShoppingCart
    }

    override suspend fun get(): Cart {
        val cart = remoteDatasource.getShopCart("department")
        val cart2 = ShoppingListSummaryMapper.toShoppingList(cart)
        serverCartCache.updateCache(cart2)
        return cart2
    }

    /**
     * Returns whatever update or get last stored, or the cart ServerCartCache starts with if
     * neither has run.
     */
    override fun getCachedCart(): Cart {
        return serverCartCache.getCart()
    }
}

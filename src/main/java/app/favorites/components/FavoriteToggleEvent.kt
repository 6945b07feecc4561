/*
 * Builds an ecommerce analytics record for adding a product to, or removing it from, a favorites
 * list.
 */
package app.favorites.components

import app.analytics.event.QuateVelTrackable
import app.analytics.event.EcommerceItem

internal class FavoriteToggleEvent(
    productId: Long,
    listName: String,
    isFavorite: Boolean
) : QuateVelTrackable {
    /**
     * isFavorite true maps to ADD_TO_FAVORITE, and false maps to REMOVE_FROM_FAVORITE.
     */
    override val type =
        if(isFavorite) QuateVelTrackable.EcommerceType.ADD_TO_FAVORITE else QuateVelTrackable.EcommerceType.REMOVE_FROM_FAVORITE
    /**
     * This is a single item with quantity 1; its id is the product id as a plain decimal string,
     * not run through formatWebShopItemId.
     */
    override val products = listOf(
        EcommerceItem(
            id = productId.toString(),
            type = EcommerceItem.Type.PRODUCT,
            quantity = 1,
            listName = listName
        )
    )
}

package app.mylist

import app.list2.ShoppingList
import app.mapping3.parseWebShopItemId
import nl.ah.appie.model.recommendations.BasketItem

// Lines whose id is not a valid web shop item id are skipped
internal fun ShoppingList.toBasketItems() = lines.mapNotNull {
    // parseWebShopItemId may throw, so a failed parse maps to null and the line is dropped.
    runCatching { it.shoppable.id.parseWebShopItemId() }.getOrNull()?.let { webShopItemId ->
        BasketItem(
            position = it.position,
            productId = webShopItemId,
            quantity = it.quantity)
    }
}

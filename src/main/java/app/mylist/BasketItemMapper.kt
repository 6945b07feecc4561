package app.mylist

import app.list2.ShoppingList
import app.mapping3.parseWebShopItemId
import nl.ah.appie.model.recommendations.BasketItem

// Lines whose id is not a valid web shop item id are skipped
internal fun ShoppingList.toBasketItems() = lines.mapNotNull {
    // parseWebShopItemId may throw, so a failed parse maps to null and the line is dropped.
    runCatching { parseWebShopItemId(it.shoppable.id) }.getOrNull()?.let { webShopItemId ->
        BasketItem(
            sortOrder = it.position,
            webShopItemId = webShopItemId,
            quantity = it.quantity)
    }
}

package app.catalog3

import app.checkout8.CheckoutToken
import java.util.concurrent.ConcurrentHashMap

class ItemCache {
    internal val itemMap = ConcurrentHashMap<Long, CheckoutToken>()

    fun getCachedItem(id: Long): CheckoutToken {
        // An unknown id yields NoGiftCard instead of null, so a miss never reaches callers as
        // null.
        return itemMap[id] ?: CheckoutToken.NoGiftCard
    }
}

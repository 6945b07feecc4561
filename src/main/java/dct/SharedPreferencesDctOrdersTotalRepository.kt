/*
 * Stores a total price per order in user-settings preferences and keeps at most ten orders. A
 * comma-separated id list records the order in which ids were written. Each write evicts the
 * oldest ids together with their price keys.
 */
package dct

import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import app.preferences2.AppPreferences
import java.math.BigDecimal
import kotlinx.coroutines.withContext

class SharedPreferencesDctOrdersTotalRepository(
    preferencesProvider: AppPreferences
) {
    private val preferences = preferencesProvider.userSettingsPreferences()
    /**
     * The list is parsed once on first use, and an absent key yields an empty list. Later writes
     * change this cached list and then save it.
     */
    private val orderIds: Lazy<MutableList<Long>> = lazy(LazyThreadSafetyMode.NONE) {
        preferences.getString(ORDER_IDS_LIST_KEY, null)?.split(",")?.map { it.toLong() }?.toMutableList() ?: mutableListOf<Long>()
    }

    /**
     * For example, order 42 is stored under "order_total_price_42".
     */
    private val Long.priceKey
        get() = "${ORDER_TOTAL_PRICE_PREFIX}$this"

    suspend fun getTotalPrice(orderId: Long): BigDecimal? {
        return withContext(Dispatchers.Default) {
            preferences.getString(orderId.priceKey, null)?.let { BigDecimal(it) }
        }
    }
    suspend fun putTotalPrice(orderId: Long, price: BigDecimal) {
        withContext(Dispatchers.Default) {
            // Removing before adding moves an already tracked id to the end, so the list never
            // holds duplicates. For example, with ids 1 to 10 tracked, putting 11 makes eleven ids
            // and evicts order 1.
            orderIds.value.remove(orderId)
            orderIds.value.add(orderId)
            preferences.edit {
                // More than 10 tracked orders: drop one stored total
                while (orderIds.value.size > 10) {
                    // The oldest id is taken out of the list together with its price entry.
                    this.remove(orderIds.value.removeAt(0).priceKey)
                }
                putString(ORDER_IDS_LIST_KEY, orderIds.value.joinToString(separator = ","))
                // The current id is last in the list, so the trimming loop never evicts the price
                // written here.
                putString(orderId.priceKey, price.toString())
            }
        }
    }
}

private const val ORDER_TOTAL_PRICE_PREFIX = "order_total_price_"
private const val ORDER_IDS_LIST_KEY = "order_ids_list_key"

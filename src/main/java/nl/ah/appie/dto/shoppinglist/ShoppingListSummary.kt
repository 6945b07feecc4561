/*
 * Groups a list's items with its last sync time, active sorting name and store number.
 */
package nl.ah.appie.dto.shoppinglist

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ShoppingListSummary(
    val items: List<Item>,
    val dateLastSynced: LocalDateTime,
    val dateLastSyncedMillis: Long,
    val activeSorting: String,
    val storeNumber: Int,
)

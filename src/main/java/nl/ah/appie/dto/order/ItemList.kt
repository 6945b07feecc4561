/*
 * Items with their last sync time; the items list starts empty but may still be null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ItemList(
    val items: List<Item>? = emptyList(),
    val lastSyncedDate: LocalDateTime? = null
)

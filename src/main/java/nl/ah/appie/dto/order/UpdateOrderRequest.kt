/*
 * Bundles item updates with the last sync time, which defaults to LocalDateTime.MIN when unset.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class UpdateOrderRequest(
    val items: List<UpdateItemRequest> = emptyList(),
    val lastSyncedDate: LocalDateTime = LocalDateTime.MIN,
)

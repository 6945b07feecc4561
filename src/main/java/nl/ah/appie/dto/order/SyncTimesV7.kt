/*
 * Pairs list and order sync times, and either may be null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class SyncTimesV7(
    val list: ListSyncTimesV7? = null,
    val order: OrderSyncTimesV7? = null
)

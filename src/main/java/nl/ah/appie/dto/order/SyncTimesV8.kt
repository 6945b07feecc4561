/*
 * Holds optional list and order sync times; either may be null when absent.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class SyncTimesV8(
    val list: ListSyncTimesV8? = null,
    val order: OrderSyncTimesV8? = null,
)

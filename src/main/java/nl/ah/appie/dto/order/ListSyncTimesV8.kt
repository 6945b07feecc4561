/*
 * Holds one last sync time, LocalDateTime.MIN by default, just like ListSyncTimesV7.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ListSyncTimesV8(
    val lastSync: LocalDateTime = LocalDateTime.MIN
)

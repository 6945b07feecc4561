/*
 * Holds the last list sync time, defaulting to LocalDateTime.MIN when unset.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ListSyncTimesV7(
    val lastSync: LocalDateTime = LocalDateTime.MIN
)

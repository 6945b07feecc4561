/*
 * Carries the sync time after a slot change, defaulting to LocalDateTime.MIN.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class UpdateSlotResponse(
    val lastSyncedDate: LocalDateTime = LocalDateTime.MIN,
)

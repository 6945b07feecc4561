/*
 * Carries a non-null syncTimes value, which defaults to a fresh SyncTimesV7().
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep

@Keep
data class UpdateSlotResponseV7(
    val syncTimes: SyncTimesV7 = SyncTimesV7()
)

/*
 * Same shape as OrderSyncTimesV7: a MIN default compares earlier than any actual change time.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class OrderSyncTimesV8(
    val lastChange: LocalDateTime = LocalDateTime.MIN,
    val lastUserChange: LocalDateTime = LocalDateTime.MIN,
)

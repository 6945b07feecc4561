/*
 * Holds two timestamps that default to LocalDateTime.MIN, which sorts before every real time.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class OrderSyncTimesV7(
    val lastChange: LocalDateTime = LocalDateTime.MIN,
    val lastUserChange: LocalDateTime = LocalDateTime.MIN,
)

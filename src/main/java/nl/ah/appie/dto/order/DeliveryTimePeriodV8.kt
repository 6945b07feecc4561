/*
 * Holds a delivery window's start and end; the UTC fields default to LocalDateTime.MIN instead of
 * null.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class DeliveryTimePeriodV8(
    val endDateTime: LocalDateTime? = null,
    val endTimeUtc: LocalDateTime = LocalDateTime.MIN,
    val startDateTime: LocalDateTime? = null,
    val startTimeUtc: LocalDateTime = LocalDateTime.MIN
)

/*
 * Describes a delivery window by nullable local start and end, plus UTC times that default to
 * LocalDateTime.MIN.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class DeliveryTimePeriod(
    val endDateTime: LocalDateTime? = null,
    val endTimeUtc: LocalDateTime = LocalDateTime.MIN,
    val startDateTime: LocalDateTime? = null,
    val startTimeUtc: LocalDateTime = LocalDateTime.MIN,
)

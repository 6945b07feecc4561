/*
 * Start and end of a date-time range, each defaulting to LocalDateTime.MIN.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class DateTimeRange(
	val endDateTime: LocalDateTime = LocalDateTime.MIN,
	val startDateTime: LocalDateTime = LocalDateTime.MIN
)

/*
 * Describes a time slot by its date, its local and UTC start and end times, a shift code and an
 * optional pickup location; unset times default to the earliest values.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

@Keep
data class Slot(
    val date: LocalDate = LocalDate.ofEpochDay(0),
    val endTime: LocalTime = LocalTime.MIN,
    val endTimeUtc: LocalDateTime = LocalDateTime.MIN,
    val pickupLocationId: Long? = null,
    val shiftCode: String = "",
    val startTime: LocalTime = LocalTime.MIN,
    val startTimeUtc: LocalDateTime = LocalDateTime.MIN
)

/*
 * Holds one order's delivery slot as a local date and times, plus UTC start and end, with an
 * optional location and address.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Defaults let every field be absent; unset times fall back to MIN values.
 */
@Keep
data class DeliveryInformation(
    val deliveryShiftCode: String = "",
    val deliveryDate: LocalDate = LocalDate.ofEpochDay(0),
    val deliveryStartTime: LocalTime = LocalTime.MIN,
    val deliveryEndTime: LocalTime = LocalTime.MIN,
    val deliveryUtcStartTime: LocalDateTime = LocalDateTime.MIN,
    val deliveryUtcEndTime: LocalDateTime = LocalDateTime.MIN,
    val locationId: Long? = null,
    val address: Address? = null,
)

/*
 * Delivery window made of a day plus start and end date-times, compared and hashed on all three
 * fields, so two slots with the same times but a different day are unequal.
 */
package delivery.timeslot

import java.time.LocalDate
import java.time.LocalDateTime

class DeliveryTimeSlot(
    val day: LocalDate,
    val start: LocalDateTime,
    val end: LocalDateTime
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryTimeSlot) return false

        if (day != other.day) return false
        if (start != other.start) return false
        if (end != other.end) return false

        return true
    }

    override fun hashCode(): Int {
        var result = day.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryTimeSlot(day=$day, start=$start, end=$end)"
    }
}

/*
 * Persisted form of a delivery time slot: the converter sets the public fields when saving, and
 * toTimeSlotSummary rebuilds the slot summary when loading.
 */
package nl.ah.appie.listlogic.order.persistence

import androidx.annotation.Keep
import nl.ah.appie.dto.legacy.TimeSlotSummary
import java.math.BigDecimal
import java.time.LocalDateTime
import java.util.Calendar

@Keep
class DeliveryBlockData() {
    var date: LocalDateTime? = null
    var shiftCode: String? = null
    var startTime: LocalDateTime? = null
    var endTime: LocalDateTime? = null
    private var deliveryPrice: String? = null
    var serviceCharge: BigDecimal? = null
    private var discountType: String? = null
    var maxOrderTotal: BigDecimal? = null
    private var closeTime: Calendar? = null
    private var isFull: Boolean = false
    private var isClosed: Boolean = false

    /**
     * Throws a NullPointerException if the date, shift code, start time or end time is null; only
     * the day of date is kept, so a date stored at midnight comes back as that day.
     */
    fun toTimeSlotSummary(): TimeSlotSummary = TimeSlotSummary(
        deliveryDate = date!!.toLocalDate(),
        deliveryShiftCode = shiftCode!!,
        startTime = startTime!!,
        endTime = endTime!!,
        serviceCharge = serviceCharge,
        maxOrderTotal = maxOrderTotal
    )

    companion object
}

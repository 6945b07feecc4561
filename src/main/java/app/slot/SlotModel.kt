/*
 * Domain slot whose flags and id are computed once at construction from status, eco and times.
 */
package app.slot

import java.math.BigDecimal
import java.time.LocalDateTime

data class SlotModel(
    val defaultServiceCharge: BigDecimal?,
    val deliveryLocationId: Long?,
    val discountType: DiscountType?,
    val eco: Boolean,
    val endTime: LocalDateTime,
    val serviceCharge: BigDecimal?,
    val shiftCode: String,
    val startTime: LocalDateTime,
    val status: SlotStatus,
) {
    /**
     * Only FULL and EXPIRED count as unavailable; CLOSED, SELECTED and UNSUPPORTED stay bookable.
     */
    val isUnavailable = status == SlotStatus.FULL || status == SlotStatus.EXPIRED
    val isBookable = !isUnavailable
    val id = SlotId.createId(startTime, endTime, shiftCode)
    val isOpen = status == SlotStatus.OPEN
    /**
     * True only for OPEN slots with eco set.
     */
    val isOpenEco = isOpen && eco
}

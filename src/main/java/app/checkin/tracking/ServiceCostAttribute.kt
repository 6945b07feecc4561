/*
 * Sends the service cost of one or more slots as a single pipe-joined string under the service
 * cost key.
 */
package app.checkin.tracking

import app.slot.SlotModel
import app.slot.SlotStatus
import checkin.CheckInInfo
import formatting.PriceFormatter
import java.math.BigDecimal
import my.EventParamKey
import my.StringEventParam

class ServiceCostAttribute(private val checkInInfo: CheckInInfo) : StringEventParam(EventParamKey.SERVICE_COST) {
    /**
     * Recomputed on each read: a selected slot is reported alone, otherwise every slot on the
     * selected day. A full slot shows "no_option" and a missing charge counts as zero, so three
     * slots with the middle one full give "first price|no_option|third price"; no slots give an
     * empty string.
     */
    override val value: String
        get() = (checkInInfo.selectedSlot?.let { listOf(it) } ?: checkInInfo.slotsOnSelectedDay)
            .joinToString("|") { slot: SlotModel ->
                if (slot.status != SlotStatus.FULL) PriceFormatter.format(slot.serviceCharge ?: BigDecimal.ZERO) else "no_option"
            }
}

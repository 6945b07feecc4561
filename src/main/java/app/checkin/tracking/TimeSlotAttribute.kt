package app.checkin.tracking

import app.catalog2.BooleanOrDateFormatter
import checkin.CheckInInfo
import my.EventParamKey
import my.StringEventParam

class TimeSlotAttribute(private val checkInInfo: CheckInInfo) : StringEventParam(EventParamKey.TIME_SLOT) {
    /**
     * Same slot choice as ServiceCostAttribute: the selected slot alone, else all slots of the
     * day. A day with no slots yields an empty string.
     */
    override val value: String
        get() = (checkInInfo.selectedSlot?.let { listOf(it) } ?: checkInInfo.slotsOnSelectedDay)
            .joinToString(
                separator = "|",
                transform = BooleanOrDateFormatter(1)
            )
}

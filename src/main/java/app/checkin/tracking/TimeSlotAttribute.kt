package app.checkin.tracking

import app.order6.formatTimeRange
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
                // the merged BooleanOrDateFormatter kind 1 (stands nowhere), built in place: the slot's time range
                transform = { formatTimeRange(it.startTime, it.endTime) }
            )
}

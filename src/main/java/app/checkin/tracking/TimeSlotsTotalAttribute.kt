/*
 * Sends the number of slots on the selected day as a long parameter.
 */
package app.checkin.tracking

import checkin.CheckInInfo
import my.EventParamKey
import my.LongEventParam

class TimeSlotsTotalAttribute(checkInInfo: CheckInInfo) : LongEventParam(EventParamKey.TIME_SLOTS_TOTAL) {
    /**
     * Taken once at construction; an empty day gives 0.
     */
    private val totalSlotsCount: Long = checkInInfo.slotsOnSelectedDay.size.toLong()

    override val value: Long
        get() = totalSlotsCount
}

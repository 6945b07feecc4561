/*
 * Sends how many slots on the selected day are full as a long parameter.
 */
package app.checkin.tracking

import app.slot.SlotStatus
import checkin.CheckInInfo
import my.EventParamKey
import my.LongEventParam

class TimeSlotsUnavailableAttribute(checkInInfo: CheckInInfo) : LongEventParam(EventParamKey.TIME_SLOTS_UNAVAILABLE) {
    /**
     * Counted once at construction; for the same check-in info this plus the available count
     * equals the total count.
     */
    private val unavailableSlotsCount: Long = checkInInfo.slotsOnSelectedDay.count { it.status == SlotStatus.FULL }.toLong()
    override val value: Long
        get() = unavailableSlotsCount
}

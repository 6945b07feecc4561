/*
 * Sends how many slots on the selected day are not full as a long parameter.
 */
package app.checkin.tracking

import app.slot.SlotStatus
import checkin.CheckInInfo
import my.EventParamKey
import my.LongEventParam

class TimeSlotsAvailableAttribute(checkInInfo: CheckInInfo) : LongEventParam(EventParamKey.TIME_SLOTS_AVAILABLE) {
    private val availableSlotsCount: Long =
        checkInInfo.slotsOnSelectedDay.count { it.status != SlotStatus.FULL }.toLong()

    override val value: Long
        get() = availableSlotsCount
}

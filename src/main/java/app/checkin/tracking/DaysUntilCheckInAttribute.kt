/*
 * Sends the number of days from today to the check-in date as a long parameter under the order
 * offset key.
 */
package app.checkin.tracking

import checkin.CheckInInfo
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import my.EventParamKey
import my.LongEventParam

class DaysUntilCheckInAttribute(checkInInfo: CheckInInfo) : LongEventParam(EventParamKey.ORDER_OFFSET) {
    /**
     * Counted once, when the object is built: a check-in three days ahead gives 3, today gives 0,
     * and a past date gives a negative number.
     */
    private val daysUntilCheckIn: Long = checkInInfo.date.run { ChronoUnit.DAYS.between(LocalDate.now(), this) }

    override val value: Long
        get() = daysUntilCheckIn
}

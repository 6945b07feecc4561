/*
 * Each time it is invoked, answers whether today's date in the default time zone satisfies
 * isDecemberHolidayPeriod.
 */
package app.design.utils

import java.time.LocalDate

import app.dates.isDecemberHolidayPeriod

class TodayProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        val today = LocalDate.now()
        return isDecemberHolidayPeriod(today)
    }
}

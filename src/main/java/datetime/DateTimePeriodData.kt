/*
 * Holds a period's years, months and nanoseconds, given at construction, and returns them through
 * the overridden accessors.
 */
package datetime

import kotlinx.datetime.DateTimePeriod

class DateTimePeriodData(val years: Int, val nanoseconds: Long, val months: Int) :
    DateTimePeriod() {

    override fun a(): Int = months

    override fun f(): Int = years

    override fun g(): Long = nanoseconds
}

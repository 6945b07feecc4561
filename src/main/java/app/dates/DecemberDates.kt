package app.dates

import java.time.LocalDate
import java.time.Month

/**
 * Checks whether a date falls between 6 and 31 December.
 */
fun isDecemberHolidayPeriod(date: LocalDate): Boolean =
    date.month == Month.DECEMBER && date.dayOfMonth in 6..31

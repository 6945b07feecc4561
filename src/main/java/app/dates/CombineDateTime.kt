/*
 * Joins a date and a time into one local date-time.
 */
package app.dates

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

internal fun combineDateTime(date: LocalDate, time: LocalTime): LocalDateTime = date.combineDateTime(time)

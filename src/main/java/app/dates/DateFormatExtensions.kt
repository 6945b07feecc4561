package app.dates

import java.time.LocalDate
import java.time.LocalDateTime

/** The date as day and month ([formatDayMonth]). */
internal fun LocalDate.formatDayMonth(): String = formatDayMonth(this)

/** The date-time's time ([formatDateTimeWithYear]). */
internal fun LocalDateTime.formatDateTimeWithYear(): String = formatDateTimeWithYear(this)

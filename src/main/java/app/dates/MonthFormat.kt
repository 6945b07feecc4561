package app.dates

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The month of [date] as a list header: the month's name alone within [currentYear], with its year
 * otherwise ("maart", "december 2025").
 */
fun formatMonth(currentYear: Int, date: LocalDateTime): String =
    date.format(DateTimeFormatter.ofPattern(if (date.year == currentYear) "MMMM" else "MMMM yyyy"))

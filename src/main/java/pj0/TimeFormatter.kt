package pj0

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Dates and times as the order screens show them (Dutch: "zaterdag 19 december", "14:30"). */
object TimeFormatter {
    private val locale = Locale("nl", "NL")
    private val date = DateTimeFormatter.ofPattern("EEEE d MMMM", locale)
    private val time = DateTimeFormatter.ofPattern("HH:mm", locale)

    fun formatDate(value: LocalDate): String = value.format(date)

    fun formatTime(value: LocalDateTime): String = value.format(time)
}

package app.dates

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatters {
    private val localeLazy = lazy(CancelFailedRetryListener(0))

    private val defaultLocale: Locale
        get() = localeLazy.value as Locale? ?: Locale.getDefault()

    private fun createFormatter(pattern: String): DateTimeFormatter =
        DateTimeFormatter.ofPattern(pattern, defaultLocale)

    val dateTimeWithYear: DateTimeFormatter = createFormatter("")

    val dateTimeWithoutYear: DateTimeFormatter = createFormatter("")

    val dateFormatter: DateTimeFormatter = createFormatter("")

    val dateTimeSeconds: DateTimeFormatter = createFormatter("")

    val dateFormatterLong: DateTimeFormatter = createFormatter("")

    val timeFormatter: DateTimeFormatter = createFormatter("HH:mm")

    val longDateFormatter: DateTimeFormatter = createFormatter("")

    val shortDateFormatterLong: DateTimeFormatter = createFormatter("")

    val weekdayFormatter: DateTimeFormatter = createFormatter("")

    val shortDateFormatter: DateTimeFormatter = createFormatter("")

    val shortDateFormatterMax: DateTimeFormatter = createFormatter("")

    val timeFormatterWithSeconds: DateTimeFormatter = createFormatter("")

    val monthDayFormatter: DateTimeFormatter = createFormatter("")

    val yearMonthFormatter: DateTimeFormatter = createFormatter("")

    val isoDateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE

    val dayMonthFormatter: DateTimeFormatter = createFormatter("")

    val numericDateFormatter: DateTimeFormatter = createFormatter("")
}

internal fun formatDayMonth(date: LocalDate): String {
    return DateFormatters.shortDateFormatter.format(date)
}

internal fun formatLongDate(date: LocalDate): String {
    return DateFormatters.longDateFormatter.format(date)
}

internal fun formatDateTimeWithYear(dateTime: LocalDateTime): String {
    return DateFormatters.timeFormatter.format(dateTime)
}

internal fun formatTime(time: LocalTime): String {
    return DateFormatters.timeFormatter.format(time)
}

internal fun formatIsoDate(date: LocalDate): String {
    return DateFormatters.isoDateFormatter.format(date)
}

internal fun formatMonthDay(date: LocalDate): String {
    return DateFormatters.yearMonthFormatter.format(date)
}

internal fun formatDateTimeRelativeYear(referenceYear: Int, dateTime: LocalDateTime): String {
    return if (dateTime.year == referenceYear) {
        DateFormatters.dateTimeWithoutYear.format(dateTime)
    } else {
        DateFormatters.dateTimeWithYear.format(dateTime)
    }
}

package app.mappers

import com.eldevex.albertheijn.R

import app.dates.LocaleSettings
import app.dates.amsterdamZone
import app.label.text.ResourceString
import app.model.Week
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Returns the current week and the upcoming week, each with a formatted date label.
 */
fun currentWeekDays() : List<Week> {
    // Uses the system default zone, whereas parseDate builds dates in amsterdamZone.
    val now = ZonedDateTime.now()

    // first of the current week, truncated to remove time
    val currentWeekStart = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).truncatedTo(
        ChronoUnit.DAYS
    )
    // last of the current week, to be used as end
    val currentWeekEnd = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).truncatedTo(ChronoUnit.DAYS).plusDays(1).minusSeconds(1)

    // Spans Monday 00:00:00 to Sunday 23:59:59; on Wednesday 10 May that is Monday 8 to Sunday 14
    // May.
    val currentWeek = Week(
        startDate = currentWeekStart,
        endDate = currentWeekEnd,
        duration = formatDateRange(currentWeekStart,currentWeekEnd)
    )

    // last second of the next Monday (a week from today, if it is Monday)
    val upcomingWeekStart = now.with(TemporalAdjusters.next(DayOfWeek.MONDAY)).truncatedTo(
        ChronoUnit.DAYS
    ).plusDays(1).minusSeconds(1)

    // Has no end, and its start is a final second rather than midnight, so its label shows a
    // single date.
    val upcomingWeek = Week(
        startDate = upcomingWeekStart,
        endDate = null,
        duration = upcomingWeekStart.toLocalDate().formatDate()
    )

    return listOf(currentWeek, upcomingWeek)
}

/**
 * The day and month names use the app locale, while formatDateRange uses the device default
 * locale.
 */
fun LocalDate.formatDate() = ResourceString(
    stringResId = R.string.date_range_only_start_aligned_with_design,
    args = listOf(
        format(DateTimeFormatter.ofPattern("d MMMM", LocaleSettings.appLocale))
    )
)

fun formatDateRange(
    startDate: ZonedDateTime,
    endDate: ZonedDateTime
) : ResourceString {
    val startMonth = startDate.month
    val startDay = startDate.dayOfMonth
    val endMonth = endDate.month
    val endDay = endDate.dayOfMonth

    // Only the month is compared, so two dates a year apart in the same month still get the
    // single-month format.
    return when {
        startMonth != endMonth -> ResourceString(
            stringResId = R.string.date_range_start_and_end_vary_all,
            args = arrayListOf(
                startDay,
                startMonth.getDisplayName(TextStyle.FULL, Locale.getDefault()),
                endDay,
                endMonth.getDisplayName(TextStyle.FULL, Locale.getDefault())
            )
        )

        else -> ResourceString(
            stringResId = R.string.date_range_start_and_end_vary_day,
            args = arrayListOf(
                startDay,
                endDay,
                endMonth.getDisplayName(TextStyle.FULL, Locale.getDefault()),
            )
        )
    }
}

/**
 * Allows any number of digits in each part, so the ranges of month and day are checked later by
 * ZonedDateTime.of.
 */
private val DATE_PATTERN = "\\d+-\\d+-\\d+".toRegex()

/**
 * @return a ZonedDateTime from a date string.
 * @throws IllegalArgumentException if the [date] does not match date pattern.
 */
internal fun parseDate(date: String): ZonedDateTime {
    // A value such as 2024-13-01 passes this check but then throws a DateTimeException rather than
    // an IllegalArgumentException.
    require(date.matches(DATE_PATTERN)) { "Not a valid date: $date" }
    // An Int overflow, as in a twelve-digit year, makes toInt throw a NumberFormatException.
    val (year, month, day) = date.split("-").map { it.toInt() }
    return ZonedDateTime.of(
        /* year = */ year,
        /* month = */ month,
        /* dayOfMonth = */ day,
        /* hour = */ 0,
        /* minute = */ 0,
        /* second = */ 0,
        /* nanoOfSecond = */ 0,
        /* zone = */ amsterdamZone,
    )
}

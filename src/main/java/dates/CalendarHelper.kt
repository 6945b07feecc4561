package dates

import app.dates.LocaleSettings
import java.time.LocalDate
import java.util.Locale

/** The calendar settings that dates are written in. */
object CalendarHelper {
    /** The locale of day and month names: the app's language. */
    val preferredLocale: Locale get() = LocaleSettings.currentLocale()
}

fun isToday(date: LocalDate): Boolean = date == LocalDate.now()

fun isTomorrow(date: LocalDate): Boolean = date == LocalDate.now().plusDays(1)

fun isCurrentYear(date: LocalDate): Boolean = date.year == LocalDate.now().year

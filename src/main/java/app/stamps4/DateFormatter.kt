/*
 * Formats a date as day and full month name, without a year, in the locale
 * LocaleSettings.getAppLocale returns.
 */
package app.stamps4

import app.dates.LocaleSettings
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun formatDate(date : LocalDate) : String {
    val pattern = DateTimeFormatter.ofPattern("d MMMM", LocaleSettings.getAppLocale())
    return pattern.format(date)
}

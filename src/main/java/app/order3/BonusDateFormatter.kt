/*
 * Builds bonus date labels and a range text resource that takes the start and end labels as its
 * two arguments.
 */
package app.order3

import app.dates.DateFormatters
import app.dates.appLocale
import app.label.text.ResourceString
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object BonusDateFormatter {

    fun formatDate(date: LocalDate, isSameYear: Boolean): String {
        // Same year: weekday formatter, spaces made non-breaking, dots dropped; otherwise the day
        // plus the full month name in the app locale.
        return if (isSameYear) {
            date.format(DateFormatters.weekdayFormatter)
                .replace(" ", "\u00A0")
                .replace(".", "")
        } else {
            date.format(DateTimeFormatter.ofPattern("d MMMM", appLocale))
        }
    }

    fun formatBonusDateRange(
        bonusStartDate: LocalDate,
        bonusEndDate: LocalDate,
        isSameYear: Boolean
    ): ResourceString {
        // When both dates share a month, only the start day number is shown, e.g. 3 and 9 March
        // give "3" plus the formatted end date.
        val day = if (bonusStartDate.month != bonusEndDate.month) {
            formatDate(bonusStartDate, isSameYear)
        } else {
            bonusStartDate.dayOfMonth.toString()
        }
        return ResourceString(
            2131951874,
            listOf(day, formatDate(bonusEndDate, isSameYear))
        )
    }
}

/*
 * Builds a string event parameter under the action description key that records a change from one
 * selected date to another. Both dates are formatted once, in the init block, and the getter
 * returns the stored text.
 */
package app.checkin.tracking

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import my.EventParamKey
import my.StringEventParam

/**
 * Create Date Change string attribute
 */
class DateChangeAttribute(oldSelectedDate: LocalDate, newSelectedDate: LocalDate) :
    StringEventParam(EventParamKey.ACTION_DESCRIPTION) {
    private val description: String
    override val value: String
        get() = description

    init {
        // Locale.US keeps the weekday name in English on every device, so each date reads as its
        // numeric year-month-day, a pipe, and the full weekday name.
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd | EEEE", Locale.US)

        val oldSelectedDateFormat = dateFormatter.format(oldSelectedDate)
        val newSelectedDateFormat = dateFormatter.format(newSelectedDate)
        // The old date comes first and the new one second, joined by " > ".
        description = "$oldSelectedDateFormat > $newSelectedDateFormat"
    }
}

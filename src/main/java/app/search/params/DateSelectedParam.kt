/*
 * Event parameter for a selected date, formatted once with formatIsoDate at construction and then
 * returned as is.
 */
package app.search.params

import app.dates.formatIsoDate
import my.EventParamKey
import my.StringEventParam
import java.time.LocalDate

class DateSelectedParam(date: LocalDate) : StringEventParam(EventParamKey.DATE_SELECTED) {
    private val dateValue = formatIsoDate(date)

    override val value: String get() = dateValue

}

/*
 * Event parameter under WEEK_SELECTED holding the selected week, widened from Int to Long.
 */
package app.report.model

import my.EventParamKey
import my.LongEventParam

class WeekFilter(value: Int) : LongEventParam(EventParamKey.WEEK_SELECTED) {
    val week = value.toLong()
    override val value: Long
        get() = week
}

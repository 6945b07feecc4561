/*
 * Event parameter under the DAY_SELECTED key whose value is the given day string, unchanged.
 */
package app.report.model

import my.EventParamKey
import my.StringEventParam

class DayOfWeekFilter(val dayOfWeek: String) :
    StringEventParam(EventParamKey.DAY_SELECTED) {

    override val value: String
        get() = dayOfWeek

}

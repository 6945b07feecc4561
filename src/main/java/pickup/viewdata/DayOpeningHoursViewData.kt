/*
 * Pairs a day label and its opening-hours text with an integer text color.
 */
package pickup.viewdata

import app.label.text.UiText

data class DayOpeningHoursViewData(
    val day: UiText,
    val textColor: Int,
    val openingHours: UiText,
)

/*
 * One opening-hours row: this week's styled hours, optional next-week hours.
 */
package app.ixrevia

import app.richtext.UiTextLabel

data class OpeningHoursRowViewData(
    val thisWeekStyle: ThisWeekStyle,
    val thisWeekHours: UiTextLabel,
    val nextWeekHours: UiTextLabel? = null,
)

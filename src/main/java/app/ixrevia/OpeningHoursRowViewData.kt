package app.ixrevia

import app.richtext.UiText

data class OpeningHoursRowViewData(
    val thisWeekStyle: ThisWeekStyle,
    val thisWeekHours: UiText,
    val nextWeekHours: UiText? = null,
)

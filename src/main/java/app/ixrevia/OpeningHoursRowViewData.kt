package app.ixrevia

import app.label.text.UiText

data class OpeningHoursRowViewData(
    val thisWeekStyle: ThisWeekStyle,
    val thisWeekHours: UiText,
    val nextWeekHours: UiText? = null,
)

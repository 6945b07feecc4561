/*
 * Header texts default to empty raw strings and the bonus-week flag to false, so a default
 * instance carries no title or subtitle.
 */
package app.picker.model

import app.label.text.RawString
import app.label.text.UiText

data class WeekMenuHeaderModelViewData(
    val title: UiText = RawString(string = ""),
    val subtitle: UiText = RawString(string = ""),
    val isBonusWeekFeatureEnabled: Boolean = false
)

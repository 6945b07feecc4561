/*
 * Lists the weeks available for picking together with the currently selected week.
 */
package app.picker.model

import app.ui.hilt2.WeekViewData

data class WeekPickerViewData(
    val weeks: List<WeekViewData>,
    val selectedWeek: WeekViewData
)

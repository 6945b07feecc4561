/*
 * Week menu screen state, made of a default header and an optional week picker.
 */
package app.picker.model

data class WeekMenuState(
    val headerViewData: WeekMenuHeaderModelViewData = WeekMenuHeaderModelViewData(),
    val weekPickerViewData: WeekPickerViewData? = null
)

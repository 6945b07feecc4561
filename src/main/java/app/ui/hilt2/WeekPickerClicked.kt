/*
 * Opens the week picker by putting every known week and the currently selected week into the
 * overview state.
 */
package app.ui.hilt2

import app.picker.model.WeekPickerViewData
import kotlinx.coroutines.flow.update

internal fun WeekMenuViewModel.onWeekPickerClicked() {
    val selectedWeek = weekDayItemsState.value
    mutableOverviewState.update {
        it.copy(
            weekPickerViewData = WeekPickerViewData(
                weeks = weekDayItems,
                selectedWeek = selectedWeek
            )
        )
    }
}

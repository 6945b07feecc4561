/*
 * Stores the chosen week, reloads its menu preferences on the Default dispatcher, then resets the
 * search and triggers it again.
 */
package app.ui.hilt2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WeekMenuViewModel.onWeekSelected(week: WeekViewData) {
    weekDayItemsState.value = week
    weekMenuSearch.lastSearchTime = week.startDate

    withContext(Dispatchers.Default) {
        loadWeekMenuPreferences()
    }
    weekMenuSearch.reset()
    weekMenuSearch.triggerSearch(0)
}

package app.ui.hilt2

import app.picker.model.NutritionTagCollectionViewData
import app.picker.model.NutritionTagViewData
import result.onSuccess
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.update

internal suspend fun WeekMenuViewModel.loadWeekMenuPreferences() {
    val now = ZonedDateTime.now()
    // query for current week, or other week if now not in list
    val currentWeekViewData = weekDayItemsState.value
    // Outside the selected week's range the menu is queried by its start date, so the response
    // still covers that week.
    val date = if (now.isBefore(currentWeekViewData.startDate) || now.isAfter(currentWeekViewData.endDate)) {
        currentWeekViewData.startDate
    } else now

    weekMenu(date).onSuccess { menu ->
        // weekDayItems
        // if not in list, go to first element
        weekDayItems = toWeekDays(menu.weeks).ifEmpty { weekDayItems }
        // Data-class equality decides this (a menu without weeks keeps the current ones).
        if (!weekDayItems.contains(currentWeekViewData)) {
            weekDayItemsState.value = weekDayItems.first()
        }

        // week menu
        weekMenuSearchState.update {
            it.copy(
                preferredServingSize = menu.preferredServingSize,
                preferredNutritionTags = NutritionTagCollectionViewData(
                    tags = menu.nutritionTags.map { tag -> NutritionTagViewData(tag.label, tag.rawValue) }
                )
            )
        }
    }
}

package app.ui.hilt2

import app.picker.model.WeekMenuSearchState

// Treats two states as the same when the fields shown by the screen are equal.
private class WeekMenuChangeHandler: (WeekMenuSearchState, WeekMenuSearchState) -> Boolean {

    override fun invoke(previous: WeekMenuSearchState, new: WeekMenuSearchState): Boolean {
        // Equal when these five fields match, even if other fields of the state differ.
        return previous.pagingState == new.pagingState &&
                previous.categories == new.categories &&
                previous.recentlyShoppedRecipes == new.recentlyShoppedRecipes &&
                previous.weekMenuHeaderViewData == new.weekMenuHeaderViewData &&
                previous.preferredNutritionTags == new.preferredNutritionTags
    }

}

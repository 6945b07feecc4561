/*
 * Copies each emitted recently shopped recipes value into the search state, and collect suspends
 * the caller until the flow completes.
 */
package app.ui.hilt2

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal suspend fun WeekMenuViewModel.collectRecentlyShoppedRecipes() {
    recentlyShoppedRecipes.flow().onEach { recentlyShoppedRecipes ->
        weekMenuSearchState.update {
            it.copy(recentlyShoppedRecipes = recentlyShoppedRecipes)
        }
    }.collect()
}

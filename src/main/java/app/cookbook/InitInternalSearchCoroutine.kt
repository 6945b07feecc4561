package app.cookbook

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

// Resets the search results on every update and selects the first one again while a query is entered.
internal suspend fun CookbookCategoryOverviewViewModel.collectInternalSearchUpdates() {
    // collectLatest cancels a pending block when validity changes again, so only the newest update
    // resets and reselects results.
    dataValidity.flow().flowOn(Dispatchers.Default).collectLatest {
        searchDelegate.reset()

        // A blank query leaves nothing selected after the reset.
        if (internalSearchState.value.query.text().isBlank().not()) {
            searchDelegate.select(0)
        }
    }
}

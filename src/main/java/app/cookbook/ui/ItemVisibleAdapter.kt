/*
 * Receives an item and asks the view model's search delegate whether it matches within the current
 * paging state at threshold 1; if so, it requests the page at the next key.
 */
package app.cookbook.ui

import app.hilt.fragment3.CookbookViewModel
import app.paging.PagingStateHelpers

class ItemVisibleAdapter(
    private val receiver: CookbookViewModel,
) : Function1<Any, Unit> {
    override operator fun invoke(item: Any) {
        val searchState = receiver.searchState.value
        val pagingState = searchState.pagingState
        val delegate = receiver.recipeSearchDelegate

        if (
            delegate.matchesInPage(
                pagingResult = pagingState,
                threshold = 1,
                itemMatcher = { it == item },
            )
        ) {
            val nextPageKey = PagingStateHelpers.nextKey(searchState.pagingState)
            // When the paging state yields no next key, no search is triggered.
            if (nextPageKey != null) {
                delegate.triggerSearch(nextPageKey.toInt())
            }
        }
    }
}

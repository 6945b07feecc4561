/*
 * Waits 500 ms, then tracks a search page route built from the page name and the UI state's search
 * arguments at that moment.
 */
package app.productsearch3

import app.search.SearchPageRoute
import kotlinx.coroutines.delay

internal class TrackQueryState(
    private val viewModel: ProductSearchViewModel,
) {
    suspend operator fun invoke() {
        // If the caller's coroutine is cancelled during this delay, nothing is tracked.
        delay(500L)
        viewModel.searchAnalyticsManager.eventTracker.trackEvent(
            SearchPageRoute.Builder.buildRoute(
                pageName = viewModel.pageName,
                params = viewModel.uiStateFlow().value.getSearchArgs(),
            )
        )
    }
}

/*
 * Builds the screen state for a newly entered search query. It clears filters, taxonomy filters
 * and the last searched query, resets the sort choice and marks the query as changed for the next
 * request.
 */
package app.productsearch3

import filter.SearchQuery
import app.action2.Action2
import app.paging.PagingResult
import app.productsearch4.ProductSearchScreenState
import app.productsearch4.ProductSearchScreenState.CopyDefaults.copyWithDefaults

internal fun ProductSearchScreenState.withSearchQuery(
    query: SearchQuery,
    searchAction: Action2,
): ProductSearchScreenState {
    // A query with text starts Loading; one where hasQuery is false is set to Idle instead.
    val isLoading = if (query.hasQuery) {
        PagingResult.NonDataState.Loading
    } else {
        PagingResult.NonDataState.Idle
    }
    // A new query starts without filters, taxonomy chips or a searched term, sorted by the first option.
    return copyWithDefaults(
        this,
        query = query,
        hasQueryChangedForRequest = true,
        taxonomyFilters = emptyList(),
        pagingState = isLoading,
        filters = emptyList(),
        lastSearchedQuery = null,
        searchActionType = searchAction,
        sortOptions = sortOptions.mapIndexed { index, option ->
            option.copy(isSelected = index == 0)
        }
    )
}

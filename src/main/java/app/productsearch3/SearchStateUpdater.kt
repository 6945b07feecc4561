package app.productsearch3

import filter.SearchQuery
import app.action2.Action2
import app.paging.PagingResult
import app.productsearch4.ProductSearchScreenState

internal fun ProductSearchScreenState.withSearchQuery(
    query: SearchQuery,
    searchAction: Action2,
): ProductSearchScreenState {
    // Only a non-blank query starts loading; otherwise the list rests idle.
    val isLoading = if (query.hasQuery()) {
        PagingResult.NonDataState.LoadingState
    } else {
        PagingResult.NonDataState.IdleState
    }
    // Everything except user input that has not been submitted counts as submitted
    val isSubmitted = if (query is SearchQuery.InitialQuery && query.hasQuery()) true
    else if (query is SearchQuery.UserInput) query.isSubmitted
    else true
    return copy(
        query = query,
        items = emptyList(),
        isSubmitted = isSubmitted,
        listState = isLoading,
        searchConfig = emptyList(),
        action = searchAction,
        sortOptions = sortOptions.mapIndexed { index, option ->
            option.copy(isSelected = index == 0)
        }
    )
}

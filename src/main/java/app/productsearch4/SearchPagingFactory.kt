package app.productsearch4

import app.paging.PagingData
import app.paging.PagingResult
import app.paging.transformItems
import app.util.result.ApiError

/**
 * The search results' paging state as the lanes placed among the results work with it: [create]
 * gives the items loaded so far (null before a first page), [map] the same state with its items
 * passed through a transform (a lane inserted among them).
 */
class SearchPagingFactory(val pagingState: PagingResult<Any, ApiError>) {

    fun create(): PagingData<Any>? = pagingState.dataOrNull

    fun map(transform: (List<Any>) -> List<Any>): SearchPagingFactory =
        SearchPagingFactory(pagingState.transformItems(transform))
}

/*
 * Turns each search state from the upstream flow into a paging result. The collector reads the
 * state's paging state and builds a RecipeListMapper from the view model, the load-more flag and
 * the whole search state. It passes both to PagingFactory and emits the result once per upstream
 * value.
 */
package app.hilt.fragment3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.paging.PagingFactory
import app.paging.PagingResult
import app.paging.PagingStateOps
import app.util.result.ApiError
import app.search5.InternalSearchState

class PagingFilterFlow(
    private val upstream: Flow<InternalSearchState>,
    private val viewModel: RecipeSearchViewModel
) : Flow<PagingResult<*, ApiError>> {

    override suspend fun collect(collector: FlowCollector<PagingResult<*, ApiError>>) {
        upstream.collect(PagingFilterCollector(collector, viewModel))
    }

    private class PagingFilterCollector(
        private val collector: FlowCollector<PagingResult<*, ApiError>>,
        private val viewModel: RecipeSearchViewModel
    ) : FlowCollector<InternalSearchState> {

        override suspend fun emit(value: InternalSearchState) {

            val pagingState = value.pagingState

            // More pages can be loaded as long as the paging state has a next key.
            val hasLoadMore = PagingStateOps.nextKey(pagingState) != null
                // The mapper is rebuilt per emission, so its load-more flag and search state
                // always match the value being emitted.
                val pagingMapper = RecipeListMapper(
                    viewModel = viewModel,
                    hasLoadMore = hasLoadMore,
                    internalSearchState = value)

            // Emitting suspends until the downstream collector returns, so upstream states are
            // handled one at a time.
            collector.emit(
                PagingFactory.createPagingResult(
                    pagingState, pagingMapper
                )
            )
        }
    }
}

/*
 * Exposes the pagingState of each InternalSearchState held in a StateFlow as a flow of typed
 * paging results.
 */
package app.hilt.fragment3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.util.result.ApiError
import app.search5.InternalSearchState

internal class PagingStateFlow(
    private val upstream: kotlinx.coroutines.flow.StateFlow<InternalSearchState>
) : Flow<PagingResult<RecipeModelViewData, ApiError>> {

    override suspend fun collect(collector: FlowCollector<PagingResult<RecipeModelViewData, ApiError>>) {
        upstream.collect(PagingStateCollector(collector))
    }

    private class PagingStateCollector(
        private val collector: FlowCollector<PagingResult<RecipeModelViewData, ApiError>>
    ) : FlowCollector<InternalSearchState> {

        override suspend fun emit(value: InternalSearchState) {
            // The property is forwarded unchanged; because the upstream is a StateFlow, this
            // collection never completes on its own.
            collector.emit(value.pagingState)
        }
    }
}

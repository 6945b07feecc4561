/*
 * Maps each paging result from the upstream PagingStateFlow to a Boolean, so every upstream
 * emission yields exactly one downstream value.
 */
package app.hilt.fragment3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.util.result.ApiError

internal class EmptyResultFlow(
    private val upstream: PagingStateFlow
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(EmptyResultCollector(collector))
    }

    private class EmptyResultCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<PagingResult<RecipeModelViewData, ApiError>> {

        override suspend fun emit(value: PagingResult<RecipeModelViewData, ApiError>) {
            // True only for a DataState whose prevKey is 0; any other state, or data with another
            // prevKey, maps to false.
            val empty = value is PagingResult.DataState && value.data.prevKey == 0
            collector.emit(empty)
        }
    }
}

/*
 * emptyFlag wraps a paging result in an InternalSearchState, passes it through PagingStateFlow
 * into EmptyResultFlow and blocks for the first flag emitted.
 */
package app.hilt.fragment3

import app.paging.PagingData
import app.paging.PagingResult
import app.recipe2.RecipeModelViewData
import app.search5.InternalSearchState
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The search's empty flag: only a data state on its first page counts, loading and later pages do not. */
class EmptyResultFlowTest {
    private fun emptyFlag(paging: PagingResult<RecipeModelViewData, ApiError>) = runBlocking {
        EmptyResultFlow(PagingStateFlow(MutableStateFlow(InternalSearchState(pagingState = paging)))).first()
    }

    @Test
    fun onlyAFirstPageDataStateCountsAsEmpty() {
        // PagingData(0, 1, one empty page) counts as empty. PagingData(1, 2, two empty pages) does
        // not, and Loading emits false rather than no value.
        assertEquals(true, emptyFlag(PagingResult.DataState.Idle(PagingData(0, 1, listOf(emptyList())))))
        assertEquals(false, emptyFlag(PagingResult.DataState.Idle(PagingData(1, 2, listOf(emptyList(), emptyList())))))
        assertEquals(false, emptyFlag(PagingResult.NonDataState.Loading))
    }
}

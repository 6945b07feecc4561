/*
 * Each shopping intent after the first resets paging: the page counter goes to zero, the state
 * goes back to loading with no filters, no count and no last-page flag, and then loadNextItems(0L)
 * runs.
 */
package app.fenvotia.presentation

import app.paging.PagingResult
import garletro.GarleTro
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

class GarleTroReloadCoroutine(private val viewModel: TaxonomyProductListViewModel) {
    private class GarleTroResetCoroutine(private val viewModel: TaxonomyProductListViewModel) : FlowCollector<GarleTro?> {
        override suspend fun emit(value: GarleTro?) {
            viewModel.currentPage.set(0)
            viewModel.uiState.update { it.copy(pagingState = PagingResult.NonDataState.Loading, filters = emptyList(), productCount = 0, isLastPage = false) }
            viewModel.loadNextItems(0L)
        }
    }

    suspend operator fun invoke() {
        // drop(1) skips the first emission; collectLatest cancels an unfinished reset as soon as a
        // newer intent arrives.
        viewModel.garleTroRepository.shoppingIntents.drop(1).collectLatest(GarleTroResetCoroutine(viewModel)::emit)
    }
}

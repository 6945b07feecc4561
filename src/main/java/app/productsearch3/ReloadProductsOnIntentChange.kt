/*
 * Resets and reloads the product list whenever the shopping intent changes after its first value.
 * Each change emits a reload request, clears items and search config into a loading state, then
 * loads again from offset zero.
 */
package app.productsearch3

import app.paging.PagingResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update

internal class ReloadProductsOnIntentChange(
    private val viewModel: ProductSearchViewModel,
) {
    suspend operator fun invoke() {
        viewModel.observeGarleTroUseCase.repository.shoppingIntents
            .drop(1) // Drop initial value
            .collectLatest {
                viewModel.reloadRequests.emit(0)
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        items = emptyList(),
                        listState = PagingResult.NonDataState.LoadingState,
                        searchConfig = emptyList(),
                    )
                }
                // Runs after the state is cleared, so paging restarts from the first item of the
                // emptied list.
                viewModel.loadNextItems(offset = 0L)
            }
    }
}

/*
 * Copies each taxonomy state from the delegate into the view model's UI state, replacing only
 * taxonomyState; collectLatest drops a pending copy when a newer state arrives.
 */
package app.productsearch3

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class SetupTaxonomies(
    private val viewModel: ProductSearchViewModel,
) {
    suspend operator fun invoke() {
        viewModel.dorvaRexDelegate.observeState().collectLatest { state ->
            viewModel.uiState.update { currentState ->
                currentState.copy(
                    taxonomyState = state,
                )
            }
        }
    }
}

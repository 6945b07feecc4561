/*
 * Renders the taxonomy filter row from the screen state and sends each tap to a
 * `TaxonomyItemClickHandler` built around the same view model.
 */
package app.productscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.filter.ui3.TaxonomyFilterRow
import shop.ui.events.TaxonomyProductListScreenState
import app.fenvotia.presentation.TaxonomyProductListViewModel

/**
 * Filter content with the taxonomy row.
 */
internal class TaxonomyFilterContent(
    private val viewModel: TaxonomyProductListViewModel,
    private val uiState: State<TaxonomyProductListScreenState>,
) {
    @Composable
    fun Content() {
        // Keyed on `viewModel`, so the same handler instance is reused across recompositions and
        // replaced only when the view model changes.
        val handleTaxonomyClick = remember(viewModel) {
            TaxonomyItemClickHandler(viewModel)
        }

        // Reading `uiState.value` here makes the row recompose whenever the taxonomy list in the
        // state changes.
        TaxonomyFilterRow(
            taxonomyList = uiState.value.taxonomyItems,
            onTaxonomyClick = handleTaxonomyClick,
        )
    }
}

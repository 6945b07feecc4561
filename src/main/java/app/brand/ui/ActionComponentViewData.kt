/*
 * Wraps the brand page's chip row as a composable object: each call of invoke reads the screen
 * state from its State holder and passes it, the list state and one remembered chip callback to
 * ActiveFilterChips.
 */
package app.brand.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import app.brand.ProductBrandScreenState
import app.brand.ProductBrandViewModel

/** The brand page's taxonomy chips over its results; a chip's tap drops the focus and toggles that taxonomy. */
class ActionComponentViewData(
    private val lazyListState: LazyListState,
    private val viewModel: ProductBrandViewModel,
    private val focusManager: FocusManager,
    private val stateProvider: State<ProductBrandScreenState>,
) {
    @Composable
    operator fun invoke() {
        // Keyed on the view model and focus manager, so recompositions keep passing the same
        // callback until one of them changes.
        val onChipClick = remember(viewModel, focusManager) {
            { chip: shop.viewdata.TaxonomyFilterViewData ->
                focusManager.clearFocus()
                viewModel.onTaxonomyFilterClicked(chip)
            }
        }
        ActiveFilterChips(stateProvider.value, lazyListState, onChipClick)
    }
}

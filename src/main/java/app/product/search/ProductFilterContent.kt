package app.product.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState

/**
 * Column content for the product filter screen.
 *
 * Renders the recent search terms for the current state.
 */
class ProductFilterContent(
    private val viewModel: ProductSearchViewModel,
    private val navigationState: FocusManager,
    private val uiState: State<ProductSearchScreenState>,
) {
    /**
     * Declared as a ColumnScope extension, so it can be invoked only from inside a Column body.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Reads uiState.value during composition, so this content recomposes whenever the screen
        // state changes.
        RecentSearchTermList(
            state = uiState.value,
            viewModel = viewModel,
            navigationState = navigationState,
        )
    }
}

/*
 * Reads stateRef.value during composition, so this composable recomposes on each state change, and
 * passes that state, the view model and onClose to ProductSearchScreen.
 */
package app.product.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState

@Composable
internal fun SearchScreenContent(
    viewModel: ProductSearchViewModel,
    onClose: () -> Unit,
    stateRef: State<ProductSearchScreenState>
) {
    ProductSearchScreen(
        viewModel = viewModel,
        screenState = stateRef.value,
        onClose
    )
}

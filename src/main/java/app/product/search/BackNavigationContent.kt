/*
 * Renders the titled top bar with a back handler that checks the screen state: in the Suggestions
 * state it reloads results and stays on the screen, and in every other state it calls the caller's
 * onBackPressed.
 */
package app.product.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState

/**
 * Top bar content for the product suggestion selection screen.
 */
class BackNavigationContent(
    private val viewModel: ProductSearchViewModel,
    private val onBackPressed: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        TitledTopBar(
            onBackPressed = remember(viewModel, onBackPressed) {
                {
                    // The state is read when back is pressed, not during composition, so the
                    // branch follows the latest state.
                    val current = viewModel.uiState.value
                    if (current is ProductSearchScreenState.Suggestions) {
                        viewModel.loadResults()
                    } else {
                        onBackPressed()
                    }
                }
            },
        )
    }
}

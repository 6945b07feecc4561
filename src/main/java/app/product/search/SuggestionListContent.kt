/*
 * Wraps the feedback content in an invokable class that reads the current screen state on each
 * composition and passes it, with the view model, to FeedbackStateContent.
 */
package app.product.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feedback2.FeedbackStateContent
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState

internal class SuggestionListContent(
    private val viewModel: ProductSearchViewModel,
    private val uiState: State<ProductSearchScreenState>,
) {
    @Composable
    operator fun invoke() {
        FeedbackStateContent(state = uiState.value, viewModel = viewModel)
    }
}

/*
 * Lays out a column holding the search-term list above the feedback state. Both children get the
 * same current screen state, and term taps go to a click action that is remembered once per view
 * model.
 */
package app.product.search

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feedback2.FeedbackStateContent
import app.productsearch3.ProductSearchViewModel
import app.productsearch4.ProductSearchScreenState

/**
 * Stateless content for the product search screen.
 *
 * Shows the search-term list followed by the feedback state in a column.
 */
class SearchScreenContent2(
    private val viewModel: ProductSearchViewModel,
    private val uiState: State<ProductSearchScreenState>,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier) {
            // Keyed on the view model, so the click handler keeps its identity across
            // recompositions and the term list is not given a new lambda each time.
            val onSearchTermClick = remember(viewModel) {
                SearchTermClickAction(viewModel, 0)
            }
            SearchTermList(
                state = uiState.value,
                onTermClick = onSearchTermClick,
            )
            // Reading uiState.value here registers this composable as a reader, so a state change
            // recomposes both the list and the feedback content.
            FeedbackStateContent.renderFeedbackState(
                state = uiState.value,
                viewModel = viewModel,
            )
        }
    }
}

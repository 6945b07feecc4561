/*
 * Renders one mandatory ingredient inside a column. When a product is chosen, it shows a full
 * product row wired to the view model's select, quantity, remove, product, swap, alternatives and
 * info handlers. Otherwise it shows a section title with a search action. A divider, inset by the
 * content padding, always closes the column. Instances are invoked as composables with an
 * animation scope.
 */
package app.teltelio.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ingredient.selection.IngredientItem
import app.ui.components.Dividers
import app.util.compose.resources
import teltelio.TelteLioViewModel
import app.ui.theme3.ThemeLocals.SpacingLocal

internal class SuggestionsAnimatedContent(
    private val uiState: IngredientItem.Mandatory,
    private val viewModel: TelteLioViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            // The title is resolved once against the current resources, and both branches use that
            // result.
            val safeTitle = uiState.title.resolve(resources())
            uiState.product?.let {
                // Each handler is remembered under the view model and the item. The lambdas keep
                // their identity between recompositions until either input changes, and each one
                // captures the item it was created with.
                val onSelect = remember(viewModel, uiState) { { viewModel.onSelect(uiState) } }
                val onQuantityChange = remember(viewModel, uiState) {
                    { quantity: Int -> viewModel.onQuantityChange(uiState, quantity) }
                }
                val onRemove = remember(viewModel, uiState) { { viewModel.onRemoveSelection(uiState) } }
                val onProductClick = remember(viewModel, uiState) { { viewModel.onProductClick(uiState) } }
                val onSwap = remember(viewModel, uiState) { { viewModel.onSwap(uiState) } }
                val onShowAlternatives = remember(viewModel, uiState) { { viewModel.onShowAlternatives(uiState) } }
                val onInfo = remember(viewModel, uiState) { { viewModel.onInfo(uiState) } }
                TelteLioRow(
                    title = safeTitle,
                    product = it,
                    quantity = uiState.quantity,
                    alternatives = uiState.alternatives,
                    onSelect = onSelect,
                    onQuantityChange = onQuantityChange,
                    onRemove = onRemove,
                    onProductClick = onProductClick,
                    onSwap = onSwap,
                    onShowAlternatives = onShowAlternatives,
                    onInfo = onInfo
                )
            } ?: run {
                // Without a selected product only the title row with its action is shown.
                val onSearch = remember(viewModel, uiState) { { viewModel.onSearch(uiState) } }
                SectionTitle(safeTitle, uiState.emptyTitle, onSearch)
            }
            // The divider is drawn after either branch, so every item ends with one.
            Dividers.Divider(
                modifier = Modifier
                    .padding(horizontal = SpacingLocal.current.contentPadding())
                    .fillMaxWidth()
            )
        }
    }
}

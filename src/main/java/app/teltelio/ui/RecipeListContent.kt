/*
 * Fills a lazy list, always starting with the servings stepper item. After it comes a spinner, an
 * error item or the ingredient content, chosen from the current view data. The content is a
 * spacer, then the required ingredients keyed by id, then, only when optional ingredients exist, a
 * divider and the optional rows.
 */
package app.teltelio.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import teltelio.TelteLioViewModel
import app.ingredient.selection.TelteLioIngredientsViewData
import app.ingredient.selection.ServingsState

class RecipeListContent(
    val viewModel: TelteLioViewModel,
    val uiState: ServingsState.Success,
    val servingsState: MutableIntState,
    val viewDataState: State<TelteLioIngredientsViewData>,
    val modifier: Modifier,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            RecipeItemContent(uiState, viewModel, servingsState).invoke()
        }

        // Read once here, so every branch and item lambda below uses the same view data snapshot.
        val viewData = viewDataState.value

        // Loading is checked first: if isLoading is true while an error is also set, only the
        // spinner is shown.
        when {
            viewData.isLoading -> scope.item {
                SpinnerItemContent(modifier).invoke()
            }

            viewData.error != null -> scope.item {
                ErrorItemContent(modifier, viewData, viewModel).invoke()
            }

            else -> {
                scope.item {
                    SpacerItemContent().invoke()
                }
                // Keys come from ingredient ids, so they must be unique in the list, because the
                // lazy list rejects duplicate keys.
                scope.items(
                    count = viewData.ingredients.size,
                    key = { idx -> viewData.ingredients[idx].id },
                ) { idx ->
                    IngredientRowContent(viewData.ingredients, viewData, viewModel).invoke(idx)
                }

                // With an empty optional list, neither the divider nor any optional rows are
                // added.
                if (viewData.ingredientsOptional.isNotEmpty()) {
                    scope.item {
                        DividerItemContent().invoke()
                    }

                    // With no key, optional rows are identified by position, so per-item state
                    // follows the index when the list changes.
                    scope.items(
                        count = viewData.ingredientsOptional.size,
                        key = null,
                    ) { idx ->
                        ActionRowContent(viewData.ingredientsOptional, viewModel).invoke(idx)
                    }
                }
            }
        }
    }
}

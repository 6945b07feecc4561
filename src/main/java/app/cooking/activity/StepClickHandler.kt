/*
 * Marks a clicked step as selected, but only when the steps are loaded successfully; in any other
 * state the click is ignored.
 */
package app.cooking.activity

import kotlinx.coroutines.flow.update
import recipe.view.RecipeLoadState
import recipe.view.RecipePreparationStepViewData

internal class StepClickHandler(private val viewModel: RecipeStepByStepViewModel) :
    (RecipePreparationStepViewData) -> Unit {
    override fun invoke(step: RecipePreparationStepViewData) {
        val s = viewModel.uiState.value as? RecipeLoadState.Success ?: return
        // indexOf returns -1 for a step that is not in the list, and coerceAtLeast turns that into
        // 0.
        viewModel.state.update { s.copy(selectedIndex = s.preparationSteps.indexOf(step).coerceAtLeast(0)) }
    }
}

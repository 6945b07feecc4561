package recipebuilder

import no.RowType

internal class ToggleFieldFunction(
    private val viewModel: RecipeBuilderViewModel
) : (Int, RowType) -> Unit {

    override fun invoke(idx: Int, type: RowType) {
        // Preparation steps keep their selected index in categoryState, and ingredients keep
        // theirs in servingsState.
        val stateFlow = when (type) {
            RowType.PREPARATION_STEPS -> viewModel.categoryState
            RowType.INGREDIENT -> viewModel.servingsState
        }

        // Reselecting the current index does nothing.
        if (stateFlow.value == idx) return

        // errorState is cleared only while dismissState is true.
        if (viewModel.dismissState.value) {
            viewModel.errorState.value = false
        }

        stateFlow.value = idx
        // pbo.ListItemMapper's kind 2 (a merged lambda whose other kinds are out), built in place: trims each row.
        viewModel.updateListField(type) { map { it.trim() } }

        val list = when (type) {
            RowType.PREPARATION_STEPS -> viewModel.state.value.recipe.preparation
            RowType.INGREDIENT -> viewModel.state.value.recipe.ingredients
        }

        // If an empty entry exists, a second update runs. Selecting past it, for example idx 3
        // with an empty entry at 1, sets errorState.
        val emptyIndex = list.indexOfFirst { it.isEmpty() }
        if (emptyIndex != -1) {
            // app.basket.ui.DispatchFunction's kind 2 (merged, out), built in place: keeps the non-empty rows.
            viewModel.updateListField(type) { filter { it.isNotEmpty() } }
            if (idx > emptyIndex) {
                viewModel.errorState.value = true
            }
        }
    }
}

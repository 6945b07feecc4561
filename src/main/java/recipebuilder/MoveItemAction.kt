/*
 * Moves one ingredient row to another position in the recipe held by the view model's state.
 */
package recipebuilder

import app.collections.moveElement

internal class MoveItemAction(
    private val viewModel: RecipeBuilderViewModel
) : (Int, Int) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        // If either index is outside 0 until the ingredient count, state is left untouched; with 3
        // ingredients, a move from 1 to 3 returns here.
        if (fromIndex < 0) return
        if (fromIndex >= viewModel.state.value.recipe.ingredients.size) return
        if (toIndex < 0) return
        if (toIndex >= viewModel.state.value.recipe.ingredients.size) return

        viewModel.state.value = viewModel.state.value.copy(
            recipe = viewModel.state.value.recipe.copy(
                ingredients = viewModel.state.value.recipe.ingredients.moveElement(
                    fromIndex,
                    toIndex,
                )
            )
        )
    }
}

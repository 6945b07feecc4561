/*
 * Invoking this action suspends while the view model reloads the recipe.
 */
package app.cooking.base

class EditRecipeResultAction(
    private val viewModel: RecipeDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadRecipe()
    }
}

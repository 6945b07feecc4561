/*
 * Invoking this action reloads the recipe through the view model after a variant is selected.
 */
package app.cooking.base

class RecipeVariantSelectedAction(
    private val viewModel: RecipeDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadRecipe()
    }
}

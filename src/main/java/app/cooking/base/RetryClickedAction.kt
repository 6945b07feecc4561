/*
 * Invoking this action retries by asking the view model to load the recipe again.
 */
package app.cooking.base

class RetryClickedAction(
    private val viewModel: RecipeDetailViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loadRecipe()
    }
}

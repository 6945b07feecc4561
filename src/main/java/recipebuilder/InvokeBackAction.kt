/*
 * Callback that forwards a back press to the recipe builder view model.
 */
package recipebuilder

internal class InvokeBackAction(
    private val viewModel: RecipeBuilderViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}

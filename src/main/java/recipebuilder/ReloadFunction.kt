/*
 * Callback that forwards a back press to the recipe builder view model.
 */
package recipebuilder

internal class ReloadFunction(private val viewModel: RecipeBuilderViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}

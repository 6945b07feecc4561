/*
 * Callback that raises the recipe's servings by one through the view model.
 */
package recipebuilder

class IncrementFunction internal constructor(
    private val target: RecipeBuilderViewModel
) : () -> Unit {
    override fun invoke() {
        target.updateServings(1)
    }
}

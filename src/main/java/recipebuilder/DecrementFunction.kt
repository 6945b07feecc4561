/*
 * Callback that lowers the recipe's servings by one through the view model.
 */
package recipebuilder

class DecrementFunction internal constructor(
    private val target: RecipeBuilderViewModel
) : () -> Unit
{
    override fun invoke() {
        target.updateServings(-1)
    }

}

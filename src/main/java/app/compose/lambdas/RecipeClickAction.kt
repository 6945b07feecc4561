/*
 * Binds a recipe, its lane title and its row position so that a plain click forwards all three,
 * with the position as a number, to the recipe click callback.
 */
package app.compose.lambdas

import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition

class RecipeClickAction(
    private val onRecipeClick: (String, RecipeModelViewData, Int) -> Unit,
    private val laneTitle: String,
    private val recipe: RecipeModelViewData,
    private val position: ItemRelativePosition,
) : () -> Unit {
    override fun invoke() {
        onRecipeClick.invoke(laneTitle, recipe, position.position)
    }
}

/*
 * Click handler that ignores its argument and calls onAddAll with true, the whole list and the
 * stored recipe's title.
 */
package app.cooking.composables

import app.recipe2.RecipeModelViewData

internal class WeekMenuRecipeClick(
    private val onAddAll: (Boolean, List<RecipeModelViewData>, String) -> Unit,
    private val recipes: List<RecipeModelViewData>,
    private val recipe: RecipeModelViewData,
) : (RecipeModelViewData) -> Unit {
    override fun invoke(it: RecipeModelViewData) {
        onAddAll(true, recipes, recipe.title)
    }
}

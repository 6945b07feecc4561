/*
 * Fills a lazy row with the first recipe's card. When there is more than one recipe, it adds one
 * more item built from the whole list.
 */
package app.cooking.composables

import androidx.compose.foundation.lazy.LazyListScope
import app.cooking.composables.WeekMenuRecipeItem
import app.recipe2.RecipeModelViewData

internal class WeekMenuLazyRowContent(
    private val recipes: List<RecipeModelViewData>,
    private val onRecipeClick: (String, RecipeModelViewData, Int) -> Unit,
    private val title: String,
    private val onWeekMenuClick: (Boolean, List<RecipeModelViewData>, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            WeekMenuItemContent(recipes, onRecipeClick, title, onWeekMenuClick)(this)
        }

        // With exactly one recipe, only the card item is added. WeekMenuItemContent still needs a
        // non-empty list.
        if (recipes.size > 1) {
            scope.item {
                WeekMenuRecipeItem(
                    recipes = recipes,
                    onItemShown = onWeekMenuClick,
                )(this)
            }
        }
    }
}

/*
 * Renders the first recipe of a week menu as a card inside a lazy list item. It reports an
 * impression for that card and sends clicks to the week-menu handler.
 */
package app.cooking.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.recipe2.RecipeModelViewData
import app.util5.impression

internal class WeekMenuItemContent(
    private val recipes: List<RecipeModelViewData>,
    private val onRecipeClick: (String, RecipeModelViewData, Int) -> Unit,
    private val title: String,
    private val onWeekMenuClick: (Boolean, List<RecipeModelViewData>, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Uses the first recipe and throws on an empty list, so recipes must
        // contain at least one entry.
        val recipe = recipes.first()
        // The impression reports the title, the first recipe and index 0. The click wrapper
        // ignores which card was tapped and calls onWeekMenuClick with true, the whole list and
        // that recipe's title.
        RecipeCard(modifier = Modifier.impression(key = "weekMenuContentItem0", onImpression = remember(onRecipeClick, title, recipe) { { onRecipeClick(title, recipe, 0) } }), recipe = recipe, onClick = remember(onWeekMenuClick, recipes, recipe) {
            WeekMenuRecipeClick(onWeekMenuClick, recipes, recipe)
        })
    }
}

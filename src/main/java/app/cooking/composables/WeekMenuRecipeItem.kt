/*
 * Lazy-list item that draws the week-menu recipe lane. Its click handler is a DelayedFalseCallback
 * built from onItemShown, the recipes and a localized default title.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.recipe2.RecipeModelViewData
import androidx.compose.ui.res.stringResource
import builder.ComposableFunction3Holder

class WeekMenuRecipeItem(
    val onItemShown: (Boolean, List<RecipeModelViewData>, String) -> Unit,
    val recipes: List<RecipeModelViewData>
) : ComposableFunction3Holder() {
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        val recipeTitle = stringResource(R.string.recipe_default_title)
        // Rebuilt only when the callback, the list or the localized title changes.
        val href = remember(
            onItemShown,
            recipes,
            recipeTitle
        ) {
            DelayedFalseCallback(
                onItemShown,
                recipes,
                recipeTitle
            )
        }
        // The lane skips the first recipe, but quantity is the full count. For 5 recipes, 4 are
        // shown and quantity is 5.
        RecipeLane(
            recipes =
            recipes.drop(1),
            quantity = recipes.size,
            onClick = href
        )
    }
}

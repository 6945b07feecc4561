/*
 * Wraps a recipe in titledCard, using the title and subtitle from toRecipeCard and filling the
 * body with RecipeLaneContent.
 */
package app.promo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.recipe2.RecipeModelViewData

@Composable
fun RecipeCard(
    modifier: Modifier, recipe: RecipeModelViewData, onClick: (RecipeModelViewData) -> Unit, function: (RecipeModelViewData) -> Unit
) {
    var title = recipe.toRecipeCard().title
    var subtitle = recipe.toRecipeCard().subtitle

    // Keyed on recipe and onClick, so the same lambda survives recompositions until either
    // changes.
    var onClickAction = remember(recipe, onClick) { { onClick(recipe) } }
    titledCard(modifier, title, subtitle, onClickAction) {
        RecipeLaneContent(modifier = modifier, recipe = recipe, onItemClick = function)
    }
}

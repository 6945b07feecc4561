/*
 * Shows one recipe in a row, with the image box sized from the current screen size.
 */
package app.recipe.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import design.dimensionsFor
import app.recipe2.RecipeModelViewData
import app.ui.theme3.LocalScreenSize

@Composable
fun showRecipeRow(
    modifier: Modifier = Modifier,
    recipe: RecipeModelViewData,
    onClick: (RecipeModelViewData) -> Unit,
    onFavoriteClick: (RecipeModelViewData) -> Unit = {},
    onAddClick: (Long) -> Unit = {}
) {
    val screenSize = LocalScreenSize.current
    // Both branches use this width and height for the image box.
    val (width, height) = dimensionsFor(screenSize)
    // On small screens the outer card is also held to the image width, so the title wraps inside
    // it; other sizes use RecipeCard with the caller's modifier unchanged.
    if (screenSize.isSmall()) {
        showRecipeCard(modifier.width(width), Modifier.size(width, height), recipe, onClick, onFavoriteClick, onAddClick)
    } else {
        RecipeCard(modifier, Modifier.size(width, height), recipe, onClick, onFavoriteClick, onAddClick)
    }
}

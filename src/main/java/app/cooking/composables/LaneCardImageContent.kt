/*
 * Shows the recipe's images cropped to fill the modifier's bounds. One fixed drawable resource is
 * the placeholder while loading and another is the fallback.
 */
package app.cooking.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.recipe2.RecipeModelViewData
import app.image.ui.AsyncImage

@Composable
internal fun LaneCardImageContent(
    modifier: Modifier,
    recipe: RecipeModelViewData,
) {
    AsyncImage(
        model = recipe.images,
        contentScale = ContentScale.Crop,
        modifier = modifier.fillMaxSize(),
        placeholderResId = 2131232297,
        fallbackResId = 2131232001,
    )
}

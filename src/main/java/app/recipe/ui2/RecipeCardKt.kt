/*
 * Builds a recipe's card on GridCardItem, with the recipe image in the top box under a gradient
 * and the action icon in its top-end corner. The recipe supplies the title, subtitle, favorite
 * flag and icon type, and each callback is wrapped so the caller gets back the recipe or its id.
 */
package app.recipe.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.image.ui.AsyncImage
import labels.Subtitle
import app.recipe2.RecipeModelViewData

@Composable
fun showRecipeCard(
    modifier: Modifier = Modifier,
    imageModifier: Modifier,
    recipe: RecipeModelViewData,
    onClick: (RecipeModelViewData) -> Unit,
    onFavoriteClick: (RecipeModelViewData) -> Unit = {},
    onAddClick: (Long) -> Unit = {}
) {
    // Only a Subtitle.Text subtitle is shown; any other kind, or none, gives null, so GridCardItem
    // leaves out the subtitle line. The text is resolved with the current context's resources.
    val subtitleText = (recipe.details.subtitle as? Subtitle.Text)?.text
    val subtitle = if (subtitleText == null) null else subtitleText.asString(LocalContext.current.resources)
    GridCardItem(
        modifier,
        imageModifier,
        recipe.title,
        subtitle,
        onClick = { onClick(recipe) },
        topContent = {
            AsyncImage(
                recipe.image,
                imageModifier,
                contentScale = ContentScale.Crop,
                placeholder = 2131232297,
                error = 2131232001
            )
            // Darkening gradient behind the action button
            Box(
                Modifier
                    .matchParentSize()
                    .background(Brush.verticalGradient(listOf(Color.Black, Color.Transparent)), alpha = 0.25f),
                contentAlignment = Alignment.TopEnd
            ) {
                // recipe.id is passed as bonusPrice, so the add-to-cart test tag ends in the
                // recipe id; for id 42 it reads buttonAddToCart42.
                showActionIconButton(
                    iconButtonType = recipe.iconButtonType,
                    bonusPrice = recipe.id,
                    isEnabled = recipe.isFavorite,
                    onFavoriteClick = { onFavoriteClick(recipe) },
                    onPlusClick = { onAddClick(recipe.id) }
                )
            }
        }
    )
}

/*
 * Shows a recipe's image loaded through AsyncImage, a faint radial gradient over it and a
 * crossfading favourite overlay in the top-end corner. Taps on that overlay reach onItemClick,
 * which RecipeCard supplies from its function parameter.
 */
package app.promo

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.recipe2.RecipeModelViewData
import app.image.ui.AsyncImage

/**
 * As a BoxScope extension it can size the scrim with matchParentSize to the same box the image
 * fills, while the caller's modifier goes only to the image.
 */
@Composable
fun BoxScope.RecipeLaneContent(
    modifier: Modifier, recipe: RecipeModelViewData, onItemClick: (RecipeModelViewData) -> Unit
) {
    // Drawn first so the scrim Box lands on top. The gradient's centre is Offset.Zero, the
    // top-left corner, so black there fades to white outward, all at 25% opacity.
    AsyncImage(
        model = recipe.images,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        placeholderResId = 2131232297,
        fallbackResId = 2131232001
    )
    // Faint gradient scrim over the image, with the animated overlay pinned to the top end
    Box(
        modifier = Modifier.matchParentSize()
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(Color.Black, Color.White),
                    center = Offset.Zero
                ),
                alpha = 0.25f
            ),
        contentAlignment = Alignment.TopEnd
    ) {
        // Each change of recipe.isFavorite fades the overlay between states over 500 ms instead of
        // swapping it abruptly.
        Crossfade(targetState = recipe.isFavorite, animationSpec = tween(500)) { state ->
            FavouriteIconContent(recipe, state, onItemClick)
        }
    }
}

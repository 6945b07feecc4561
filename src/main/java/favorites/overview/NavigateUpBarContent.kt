/*
 * Renders an icon button that calls onNavigateUp when tapped, with content from
 * FavoritesComposables.
 */
package favorites.overview

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun NavigateUpBarContent(onNavigateUp: () -> Unit) {
    IconButton(
        onClick = onNavigateUp,
        content = FavoritesComposables.subtitleContent,
    )
}

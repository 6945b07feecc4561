/*
 * Renders an icon button that calls the given back callback when tapped, drawn with a shared icon
 * composable.
 */
package app.ui4

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButtonLambda(onBackPressed: () -> Unit) {
    IconButton(
        onClick = onBackPressed,
        content = FavoriteComposables.iconComposable
    )
}

/*
 * Renders an icon button that calls onNavigateUp, tinted with the theme's icon-button color; as a
 * RowScope extension it can only be placed inside a row.
 */
package favorites.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import app.ui.theme3.ThemeLocals

@Composable
fun RowScope.AppieAppBarContent(onNavigateUp: () -> Unit) {
    IconButton(
        onClick = onNavigateUp,
        colors = IconButtonDefaults.iconButtonColors(
            contentColor = ThemeLocals.colors.current.iconButton(),
        ),
        content = FavoritesComposables.footerContent,
    )
}

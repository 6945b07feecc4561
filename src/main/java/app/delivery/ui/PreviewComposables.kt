/*
 * A composable lambda that draws the theme's info-rings icon at the size the icon set declares,
 * tinted with the theme's content colour.
 */
package app.delivery.ui

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

val previewContent: @Composable () -> Unit = {
    val localAppIcons = ThemeLocals.icons.current
    Icon(
        painter = painterResource(localAppIcons.infoRings.resId),
        contentDescription = null,
        modifier = Modifier.size(localAppIcons.infoRings.size.dp),
        tint = ThemeLocals.colors.current.contentColor()
    )
}

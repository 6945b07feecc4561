package app.delivery.ui

import androidx.compose.foundation.layout.n
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

/**
 * Preview icon: the theme's icon is painted in the content colour, and the icon's own size sets
 * its dimensions.
 */
val previewContent: @Composable () -> Unit = {
    val localAppIcons = ThemeLocals.icons.current
    Icon(
        painter = painterResource(localAppIcons.icon().drawableRes),
        contentDescription = null,
        modifier = Modifier.n(localAppIcons.icon().size),
        tint = ThemeLocals.colors.current.contentColor()
    )
}

package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** The titled bar with [action] at its end on [backgroundColor], and the icon [iconRes] before the title (none for 0). */
@Composable
fun TitledContent(
    title: @Composable () -> Unit,
    action: @Composable RowScope.() -> Unit,
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
) {
    TitledContent(
        title = title,
        content = { if (iconRes != 0) Icon(painterResource(iconRes), contentDescription = null) },
        footer = action,
        startColor = backgroundColor,
    )
}

/*
 * Compose helpers that draw IconResource or ImageVector icons through Material3 Icon. The enabled
 * overload only chooses a tint and forwards to the tint overload, which loads the drawable by
 * resource id and sizes it to the icon's own size.
 */
package ui.icon

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import icons.IconResource

@Composable internal fun Icon(
    icon: IconResource,
    description: String?,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    // A disabled icon is gray whatever the surrounding content color is.
    val foregroundColor = when {
        enabled -> LocalContentColor.current
        else -> Color.Gray
    }

    Icon(
        icon = icon,
        description = description,
        tint = foregroundColor,
        modifier = modifier.size(icon.size),
    )
}

@Composable internal fun Icon(
    icon: IconResource,
    description: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    // The IconResource supplies both the drawable id and the size, so callers cannot mismatch
    // them.
    val resourceId = icon.resId
    val painter = painterResource(resourceId)
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = modifier.size(icon.size),
        tint = tint
    )
}

/** A vector icon in the content color, or in its own colors where it is not [tinted]. */
@Composable internal fun Icon(
    icon: ImageVector,
    modifier: Modifier = Modifier,
    tinted: Boolean,
) {
    Icon(
        imageVector = icon,
        contentDescription = null,
        modifier = modifier,
        tint = if (tinted) LocalContentColor.current else Color.Unspecified,
    )
}

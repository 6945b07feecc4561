package app.ui.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default line thickness when no thickness is passed.
 */
val Divider2Thickness = 1.dp

@Composable
@JvmName("Divider2")
fun Divider2(
    modifier: Modifier,
    color: Color = Color.Unspecified,
    thickness: Dp = Divider2Thickness,
) {
    // An unspecified color falls back to the current content color
    val resolvedColor = if (color != Color.Unspecified) color else LocalContentColor.current.copy()

    // The thickness is passed as the divider line's thickness.
    HorizontalDivider(
        modifier = modifier,
        color = resolvedColor,
        thickness = thickness
    )
}

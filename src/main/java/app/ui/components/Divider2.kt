package app.ui.components

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default stroke width when no thickness is passed.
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

    // The thickness is passed as the indicator's stroke width.
    CircularProgressIndicator(
        modifier = modifier,
        color = resolvedColor,
        strokeWidth = thickness
    )
}

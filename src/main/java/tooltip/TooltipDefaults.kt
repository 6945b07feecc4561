package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

/**
 * Helper object to remember various defaults for [Tooltip].
 */
public object TooltipDefaults {
    /**
     * Remember a [TooltipStyle] to style your [Tooltip]'s general look.
     * The style is created once and kept across recompositions.
     *
     * @param containerColor Color of the tooltip.
     *
     * @param caretWidth The width of the arrow.
     *
     * @param caretHeight The height of the arrow.
     *
     * @param cornerRadius The radius of the corners on the [Tooltip]'s content.
     *
     * @param contentPadding Padding for the [Tooltip]'s content.
     */
    @Composable
    public fun rememberTooltipStyle(
        containerColor: Color = ThemeLocals.colors.current.surface,
        caretWidth: Dp = 8.dp,
        caretHeight: Dp = 24.dp,
        cornerRadius: Dp = 8.dp,
        contentPadding: PaddingValues = PaddingValues(12.dp)
    ): TooltipStyle {
        // remember has no keys, so later changes to these arguments are ignored; the first values
        // stay until the call leaves composition.
        return remember {
            // The constructor is internal, so outside this module this function is the only way to
            // get a style.
            TooltipStyle(
                containerColor = containerColor,
                caretWidth = caretWidth,
                caretHeight = caretHeight,
                cornerRadius = cornerRadius,
                contentPadding = contentPadding
            )
        }
    }
}

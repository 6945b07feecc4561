/*
 * Wraps the Material 3 Surface in a plain composable and a clickable one. In both, the color
 * defaults to the background of the color theme read from a composition local. The content color
 * is derived from that color through ColorScheme.resolveThemeColor. The elevation parameter maps
 * only to shadow elevation. The clickable variant also fixes tonal elevation at zero and passes
 * through the enabled flag and an interaction source.
 */
@file:JvmName("Surfaces")

package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.action.ColorScheme
import app.ui.theme3.ThemeLocals.colorTheme as LocalColorTheme

@Composable
@JvmName("Surface")
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = LocalColorTheme.current.background,
    contentColor: Color = ColorScheme.resolveThemeColor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    androidx.compose.material3.Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        shadowElevation = elevation,
        content = content
    )
}

@Composable
@JvmName("ClickableSurface")
fun ClickableSurface(
    onClick: () -> Unit,
    modifier: Modifier,
    shape: Shape = RectangleShape,
    color: Color = LocalColorTheme.current.background,
    contentColor: Color = ColorScheme.resolveThemeColor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    androidx.compose.material3.Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        color = color,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        shadowElevation = elevation,
        border = border,
        interactionSource = interactionSource,
        content = content
    )
}

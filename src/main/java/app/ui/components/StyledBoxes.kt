/*
 * Draws a canvas line across a fraction of the available width, in the theme divider color by
 * default, and leaves the drawing to DashedLineDrawer.
 */
@file:JvmName("StyledBoxes")

package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.ThemeLocals

@Composable
@JvmName("renderTintedSurface")
fun renderTintedSurface(
    modifier: Modifier = Modifier,
    color: Color = (ThemeLocals.colors.current as AppColors).divider(),
    fraction: Float = 1f,
    h: androidx.compose.ui.unit.Dp? = null,
) {
    val sized = modifier.fillMaxWidth(fraction)
    // The draw callback is recreated only when color or h changes. Fraction is not a key because
    // it only affects the modifier.
    val onDraw = remember(color, h) { DashedLineDrawer(color, h) }
    Canvas(modifier = sized, onDraw = onDraw)
}

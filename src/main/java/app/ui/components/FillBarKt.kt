/*
 * Draws a horizontal progress bar on a Canvas. It first paints a full-size rounded track with the
 * second brush, then a rounded fill with the first brush from the left edge. The fill's width is
 * the clamped fraction of the bar width, and both shapes use a corner radius equal to the bar
 * height in pixels.
 */
@file:JvmName("FillBarKt")

package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.theme3.ThemeLocals.LocalColors

@Composable
@JvmName("FractionBar")
public fun FractionBar(
    fraction: Float,
    modifier: Modifier = Modifier,
    firstBrush: Brush,
    secondBrush: Brush = SolidColor(LocalColors.current.progressTrack),
    height: Dp,
) {
    val density = LocalDensity.current
    val heightPx = with(density) {
        height.toPx()
    }
    val cornerRadius = CornerRadius(heightPx, heightPx)
    val range = 0f..100f
    // Accessibility reports the fraction as a percentage.
    Canvas(
        modifier = modifier.progressSemantics(100 * fraction, range),
    ) {
        drawRoundRect(brush = secondBrush, cornerRadius = cornerRadius)
        drawFractionFill(fraction, firstBrush, cornerRadius)
    }
}

public fun DrawScope.drawFractionFill(
    fraction: Float,
    brush: Brush,
    cornerRadius: CornerRadius,
) {
    // Clamping keeps the fill within the track. On a 200px bar, 0.25 gives a 50px fill, 1.4 fills
    // the full 200px, and -0.2 gives zero width.
    val clampedFraction = fraction.coerceIn(0f, 1f)
    val fillWidth = size.width * clampedFraction
    val fillHeight = size.height
    drawRoundRect(
        brush = brush,
        size = Size(fillWidth, fillHeight),
        cornerRadius = cornerRadius,
    )
}

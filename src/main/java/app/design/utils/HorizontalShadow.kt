/*
 * Draws a black shadow band across the full draw width, starting at the top edge and fading
 * downward. The band's height grows with elevation. A faint one-pixel line is drawn at half that
 * height. Drawing happens under a temporary translation that is undone at the end.
 */
package app.design.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal fun DrawScope.drawHorizontalShadow(
    elevation: Float,
    layerAlpha: Float = 1f,
    layerTranslation: Offset = Offset.Zero
) {
    val colors = listOf(
        Color.Black.copy(alpha = 0.184f),
        Color.Black.copy(alpha = 0f) // fades out to fully transparent
    )
    // Band height: elevation 4 gives a radius of 10 px, so the gradient spans y 0 to 10.
    val radius = elevation * 2.5f
    val width = size.width
    val brush =
        Brush.verticalGradient(
            colors = colors,
            startY = 0f,
            endY = radius
        )
    val translateX = layerTranslation.x
    val translateY = layerTranslation.y

    // The translation is applied by hand and reversed at the end, which leaves the caller's
    // transform unchanged.
    drawContext.transform.translate(translateX, translateY)
        // With zero or negative elevation nothing is drawn, but the translate and its reversal
        // still run.
        if (elevation > 0f) {
            drawRect(
                brush = brush,
                size = Size(width, radius),
                alpha = layerAlpha
            )
            val hHalwPx = radius * 0.5f
            // Skipped when half the band is under one pixel; for example, elevation 0.4 gives
            // radius 1 and half 0.5.
            if (hHalwPx >= 1f)
                drawRect(
                    color = Color.Black.copy(
                        alpha = 0.018f
                    ),
                    topLeft = Offset(0.0f, hHalwPx),
                    size = Size(width, 1f)
                )
        }
    drawContext.transform.translate(-translateX, -translateY)
}

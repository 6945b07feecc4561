/*
 * Turns a list of ColorPair entries into Compose colors and paints them as a background clipped to
 * a shape. The number of colors picks the drawing: none adds nothing, one gives a solid fill, and
 * more give a gradient. That gradient follows the given direction, or runs horizontally when there
 * is none. The work sits inside composed so LocalContext can be read.
 */
package app.design.utils

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import ui.color.ColorPair

fun Modifier.coloredBackground(
    colors: List<ColorPair>,
    shape: Shape,
    colorDirection: ColorDirection? = null,
) = composed {
    colors
        .map {
            val context = LocalContext.current
            // The resource id in first wins when present; otherwise second must be non-null, or !!
            // throws.
            Color(
                it.first?.let { colorRes ->
                    ContextCompat.getColor(context, colorRes)
                } ?: it.second!!
            )
        }
        .let {
            when {
                // An empty list returns the modifier unchanged.
                it.isEmpty() -> this
                it.size == 1 -> background(color = it.single(), shape = shape)
                colorDirection != null -> {
                    background(
                        brush = Brush.linearGradient(
                            colors = it,
                            start = colorDirection.start(),
                            end = colorDirection.end()
                        ),
                        shape = shape
                    )
                }
                else -> {
                    // Without a direction, the colors spread across the full width from left to
                    // right.
                    background(
                        brush = Brush.horizontalGradient(colors = it),
                        shape = shape
                    )
                }
            }
        }
}

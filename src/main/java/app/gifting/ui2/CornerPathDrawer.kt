/*
 * A draw callback that, once a text layout has been stored, builds a path from values read off
 * that layout and strokes it with the given color and width through a corner path effect. It reads
 * the shared state on every call, so it draws nothing before the first layout and uses a newer
 * layout on the next draw.
 */
package app.gifting.ui2

import android.graphics.CornerPathEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextLayoutResult

class CornerPathDrawer(
    private val style: MutableState<TextLayoutResult?>,
    private val color: Color,
    private val strokeWidth: Float
): (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {

        val currentStyle = style.value
        // With no stored layout the callback returns without drawing anything.
        if (currentStyle != null) {
            val currentRect = currentStyle.j(0)
            val width = currentStyle.k(0)
            val paddingTop = currentStyle.f(0)
            val path = Path()
            path.o(currentRect, paddingTop)
            path.r(width, paddingTop)
            // A fixed 6 px radius, not scaled by density, unlike the stroke width the caller
            // converts from dp.
            val cornerRadius = 6f
            val pathEffect = CornerPathEffect(cornerRadius)
            // The framework effect is wrapped for Compose so the Stroke can carry it.
            val composePathEffect = pathEffect.asComposePathEffect()
            val stroke = Stroke(
                width = strokeWidth,
                pathEffect = composePathEffect
            )
            drawBehind.drawPath(
                path = path,
                color = color,
                style = stroke
            )
        }
    }
}

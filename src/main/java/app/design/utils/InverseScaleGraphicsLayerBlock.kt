/*
 * Sets a graphics layer to undo a scale, pivoting at the top-left corner. The two floats packed in
 * size are the factors, and the layer uses their reciprocals.
 */
package app.design.utils

import androidx.compose.ui.graphics.GraphicsLayerScope

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class InverseScaleGraphicsLayerBlock(
    val size: Long,
    val offset: Rect
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // A zero factor falls back to 1 so there is no division by zero: size packing 2f and 0f
        // gives scaleX 0.5 and scaleY 1.
        val scaleX = if (unpackFloat1(size) != 0f) {
            1 / unpackFloat1(size)
        } else {
            1f
        }
        val scaleY = if (unpackFloat2(size) != 0f) {
            1 / unpackFloat2(size)
        } else {
            1f
        }

        graphicsLayer.scaleX = scaleX
        graphicsLayer.scaleY = scaleY
        // Translation is offset scaled by the same reciprocal, so offset.left 40 with scaleX 0.5
        // moves the layer 20.
        graphicsLayer.translationX = offset.left * scaleX
        graphicsLayer.translationY = offset.top * scaleY
        graphicsLayer.transformOrigin = TransformOrigin(0f, 0f)
    }
}

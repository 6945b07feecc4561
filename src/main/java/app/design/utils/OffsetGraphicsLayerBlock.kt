/*
 * Scales a graphics layer by the two floats packed in size and moves it by the negated top-left of
 * offset, pivoting at the top-left corner. Translation is not scaled, so offset.left 40 moves the
 * layer 40 to the left.
 */
package app.design.utils

import androidx.compose.ui.graphics.GraphicsLayerScope

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class OffsetGraphicsLayerBlock(
    val size: Long,
    val offset: Rect
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = unpackFloat1(size)
        graphicsLayer.scaleY = unpackFloat2(size)
        graphicsLayer.translationX = -offset.left
        graphicsLayer.translationY = -offset.top
        graphicsLayer.transformOrigin = TransformOrigin(0.0f, 0.0f)
    }
}

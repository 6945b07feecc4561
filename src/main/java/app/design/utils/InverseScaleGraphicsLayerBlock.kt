package app.design.utils

import androidx.compose.ui.graphics.GraphicsLayerScope
import order.tracking.DiscountItemMapper

/**
 * Undoes a scale by the packed size, so the contents keep their original size.
 */
class InverseScaleGraphicsLayerBlock(
    val size: Long,
    val offset: FloatRect
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // A zero dimension would divide by zero; scale 1 leaves that axis unchanged.
        val scaleX = if (U0.d_2.d(size) != 0f) {
            1 / U0.d_2.d(size)
        } else {
            1f
        }
        val scaleY = if (U0.d_2.e(size) != 0f) {
            1 / U0.d_2.e(size)
        } else {
            1f
        }

        graphicsLayer.h(scaleX)
        graphicsLayer.p(scaleY)
        // Offset is multiplied by the inverse scale so it is applied in the scaled layer's units.
        graphicsLayer.t(offset.left * scaleX)
        graphicsLayer.d(offset.top * scaleY)
        graphicsLayer.c0(DiscountItemMapper.packFloats(0f, 0f))
    }
}

package app.design.utils

import androidx.compose.ui.graphics.GraphicsLayerScope
import order.tracking.DiscountItemMapper

/**
 * Layer block scaled by the packed size and shifted back by the offset's left and top, with origin
 * at the corner.
 */
class OffsetGraphicsLayerBlock(
    val size: Long,
    val offset: FloatRect
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.h(U0.d_2.d(size))
        graphicsLayer.p(U0.d_2.e(size))
        graphicsLayer.t(-offset.left)
        graphicsLayer.d(-offset.top)
        graphicsLayer.c0(DiscountItemMapper.packFloats(0.0f, 0.0f))
    }
}

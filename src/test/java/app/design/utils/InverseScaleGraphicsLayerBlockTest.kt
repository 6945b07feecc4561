/*
 * Checks that the graphics-layer block scales by the reciprocal of a packed size and moves the
 * layer to the rect's scaled corner.
 */
package app.design.utils

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.graphics.GraphicsLayerScope
import org.junit.Assert.assertEquals
import org.junit.Test

class InverseScaleGraphicsLayerBlockTest {
    @Test
    fun theLayerUndoesTheSizesScaleAndAZeroSideKeepsScaleOne() {
        val layer = GraphicsLayerScope()
        InverseScaleGraphicsLayerBlock(packFloats(4f, 0f), Rect(8f, 6f, 20f, 20f)).invoke(layer)
        // Width 4 gives scaleX 1/4 = 0.25 and height 0 keeps scaleY at 1; the translations are the
        // rect's left and top times those scales, 8 × 0.25 = 2 and 6 × 1 = 6.
        assertEquals(listOf(0.25f, 1f, 2f, 6f), listOf(layer.scaleX, layer.scaleY, layer.translationX, layer.translationY))
    }
}

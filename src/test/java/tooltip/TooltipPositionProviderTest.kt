/*
 * Checks where TooltipPositionProvider puts a 240 × 80 popup for an anchor spanning x 100 to 300
 * and y 500 to 560, on a 1080 × 1920 window. Density 1 makes dp equal pixels.
 */
package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test

class TooltipPositionProviderTest {
    private val style = TooltipStyle(Color.Black, 8.dp, 24.dp, 8.dp, PaddingValues(12.dp))
    private val anchor = IntRect(100, 500, 300, 560)
    private val popup = IntSize(240, 80)

    private fun place(edge: TooltipPosition) =
        TooltipPositionProvider(Density(1f), edge, style, TooltipShape(), TooltipShape(), 4.dp)
            .calculatePosition(anchor, IntSize(1080, 1920), LayoutDirection.Ltr, popup)

    @Test
    fun topOpensAboveTheAnchorAndBottomBelowItWithTheCaretOnItsMiddle() {
        // x is 80, the anchor's middle at 200 minus half the popup's 240. y is the anchor's top at
        // 500 minus the popup height 80 minus the last argument's 4 dp.
        assertEquals(IntOffset(80, 500 - 80 - 4), place(TooltipPosition.Top))
        assertEquals(IntOffset(80, 560 + 4), place(TooltipPosition.Bottom))
    }
}

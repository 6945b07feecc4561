/*
 * Adapts a TooltipPosition to the Popup API. The popup calls calculatePosition with the anchor's
 * bounds and the measured popup size, and these are passed, together with the stored density,
 * style, shapes and spacing, to anchorEdge.calculateTooltipPosition.
 */
package tooltip

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * [PopupPositionProvider] implementation that lets [anchorEdge] position the [Tooltip]'s Popup.
 */
class TooltipPositionProvider(
    val density: Density,
    val anchorEdge: TooltipPosition,
    val tooltipStyle: TooltipStyle,
    val tipPosition: TooltipShape,
    val anchorPosition: TooltipShape,
    val spacing: Dp
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // windowSize is not forwarded, so the returned offset is computed without the window size.
        return anchorEdge.calculateTooltipPosition(
            density,
            tooltipStyle,
            tipPosition,
            anchorPosition,
            spacing,
            anchorBounds,
            layoutDirection,
            popupContentSize
        )
    }
}

package favorites.overview

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.offset

/**
 * Measures the content with constraints widened by the given insets and lays it out at its measured size
 */
class PaddedLayoutModifier(
    /**
     * Added to the horizontal constraints together with [right]
     */
    private val left: Dp,
    /**
     * Added to the horizontal constraints together with [left]
     */
    private val right: Dp,
    /**
     * Added to the vertical constraints together with [bottom]
     */
    private val top: Dp,
    /**
     * Added to the vertical constraints together with [top]
     */
    private val bottom: Dp,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    /**
     * The insets only widen the constraints and never move the content.
     */
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Worked example: left 8dp and right 8dp at density 2 give 32px, added to both the min and
        // max width.
        val horizontal = scope.run { left.roundToPx() + right.roundToPx() }
        val vertical = scope.run { top.roundToPx() + bottom.roundToPx() }
        val placeable = measurable.measure(
            constraints.offset(horizontal, vertical))
        // The reported size is the content's own measured size. It is placed at the origin, with
        // no offset for the insets.
        return scope.layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }
}

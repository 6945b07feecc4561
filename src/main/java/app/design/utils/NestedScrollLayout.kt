/*
 * Layout modifier that measures its content at full size and places it at the top. It reports a
 * height reduced by the hidden offset, so the layout shrinks as the region collapses.
 */
package app.design.utils

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

class NestedScrollLayout(val nestedScrollState: NestedScrollHolder) : IntrinsicMeasureModifier() {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)

        // Writes the full height back so the scroll connection knows how far the region may
        // collapse.
        nestedScrollState.scrollState.intValue = placeable.height
        val layoutHeight = (nestedScrollState.scrollState.intValue - nestedScrollState.offsetState.value).toInt()
            .let {
                // Clamps at zero, so a height of 100 with an offset of 120 gives 0.
                if (it < 0) 0 else it
            }

        return layout(placeable.width, layoutHeight) {
            placeable.place(x = 0, y = 0)
        }
    }
}

/*
 * Measures content with its minimum and maximum width both raised by twice factor pixels, then
 * reports the content's own size and places it at the top-left corner.
 */
package app.quatevel.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

class WidthDoublingLayout(val factor: Int) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Measures the content with the horizontal constraints widened by twice the factor.
        val placeable = measurable.measure(constraints.offset(factor * 2, 0))
        // For example, factor 5 and a maximum width of 300 px let the content measure up to 310 px
        // wide.
        return scope.layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}

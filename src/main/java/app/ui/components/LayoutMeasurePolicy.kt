/*
 * Measures one child under the given constraints and lays it out through applyLayout, taking its
 * width from line-count and width cells when they are set.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.compose.lambdas.DispatchingCallback
import holders.FloatCell
import holders.IntCell
import layouts.applyLayout

/**
 * Adapter class for Compose callbacks and received data.
 */
class LayoutMeasurePolicy (
    val countState: IntCell, val sizeState: FloatCell
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val p = measurable.measure(constraints)
        val lineCount = countState.value
        val maxWidth = sizeState.value
        // With more than one line and a nonzero stored width, that width truncated to Int replaces
        // the measured one; for example, 3 lines and 183.7f give 183.
        return scope.applyLayout(
            width = if (lineCount > 1 && maxWidth != 0.0f) maxWidth.toInt() else p.width,
            height = p.height,
            coroutineEntry = DispatchingCallback(p, 1),
        )
    }
}

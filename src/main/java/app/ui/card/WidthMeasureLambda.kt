/*
 * Converts a laid-out node's pixel width to dp with the given density and writes it into
 * widthState.
 */
package app.ui.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class WidthMeasureLambda(
    val widthState: MutableState<Dp>,
    val density: Density
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Stores the measured width, converted to dp
        val width = layoutCoordinates.size.width
        // Example: 600 px at density 2 gives 300 dp.
        val dp = with(density) { width.toDp() }
        widthState.value = dp
    }
}

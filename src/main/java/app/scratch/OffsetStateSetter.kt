/*
 * Writes the measured height of a laid-out node into shared state, converted from pixels to Dp
 * with the given density.
 */
package app.scratch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class OffsetStateSetter(
    private val state: MutableState<Dp>,
    private val density: Density
) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        val height = it.size.height
        // A height of 300 px at density 2 stores 150 Dp.
        state.value = with(density) { height.toDp() }
    }
}

/*
 * Passes a layout's measured height in pixels to onHeightChanged and then stores the full size in
 * sizeState. The callback always runs before the state is updated.
 */
package app.quatevel.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeChangeHandler(
    val sizeState: MutableState<IntSize>,
    val onHeightChanged: (Int) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        onHeightChanged(coordinates.size.height)
        sizeState.value = coordinates.size
    }
}

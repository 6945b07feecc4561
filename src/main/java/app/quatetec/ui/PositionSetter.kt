/*
 * Stores a layout's measured size in a MutableIntState when called with its LayoutCoordinates.
 * When kind is 0 it stores the width; any other kind stores the height.
 */
package app.quatetec.ui

import androidx.compose.runtime.MutableIntState

class PositionSetter(@JvmField val kind: Int, @JvmField val state: MutableIntState) : (androidx.compose.ui.layout.LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        when (kind) {
            0 -> {
                state.intValue = coordinates.size.width // width
            }
            else -> {
                state.intValue = coordinates.size.height // height
            }
        }
    }
}

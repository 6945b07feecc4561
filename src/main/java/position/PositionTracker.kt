package position

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Told where a layout ended up each time it is positioned.
 */
interface PositionTracker {
    fun onGloballyPositioned(coordinates: LayoutCoordinates)
}

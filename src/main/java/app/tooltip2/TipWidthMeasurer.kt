package app.tooltip2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * Stores the pointer's x offset relative to the bubble, clamped to the bubble's width.
 */
class TipWidthMeasurer(
    val offset: Float,
    val widthState: MutableState<Int>,
) : (LayoutCoordinates) -> Unit {
    /**
     * Runs on every global layout pass, so the stored x follows the bubble whenever it moves or
     * resizes.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val containerWidth = coordinates.size.width
        val tipEdge = coordinates.positionInRoot().x

        val justShortEnough = offset - tipEdge
        // Offset is the pointer's x in root coordinates; subtracting the bubble's left edge in
        // root gives the x inside the bubble. Example: link centre 300, bubble edge 40, width 250
        // gives 250.
        val maxSize = justShortEnough.toInt().coerceIn(0, containerWidth)

        widthState.value = maxSize
    }
}

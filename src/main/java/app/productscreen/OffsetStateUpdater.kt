/*
 * Layout callback that records a measured element's size with its height increased by a fixed
 * amount, so scroll code can tell how far the element may slide.
 */
package app.productscreen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

/**
 * Сохраняет размер элемента, увеличивая его высоту на заданный отступ.
 */
class OffsetStateUpdater(private val offsetDp: Float, private val offsetState: MutableState<Size>) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val size = coordinates.size.toSize()
        // The offset is added as given to the pixel height, e.g. height 120 and offset 16 store
        // 136.
        val height = size.height + offsetDp
        offsetState.value = Size(size.width, height)
    }
}

package app.productdetail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import ui.event.GalleryEvent

/**
 * Shared function object; [kind] 0 forwards a page index as an event to [target],
 * any other kind stores the measured size of the given layout in [target].
 */
class ForwardingLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The cast on value must match kind: kind 0 needs an Int, any other kind needs
        // LayoutCoordinates, or a ClassCastException is thrown.
        when (kind) {
            0 -> {
                val index = value as Int
                val event = GalleryEvent.ImageSwipeEvent(index)
                (target as Function1<Any?, Unit>).invoke(event)
                return Unit
            }
            else -> {
                val coordinates = value as LayoutCoordinates
                // Integer pixel size converted to a float Size, e.g. 320 by 240 becomes 320.0 by
                // 240.0.
                val size = coordinates.size.toSize()
                (target as MutableState<Size>).value = size
                return Unit
            }
        }
    }
}

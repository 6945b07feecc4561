package keyboard

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Plain mutable holder with no synchronization; callers must keep access on one thread.
 */
class KeyboardStateHolder {
    var scrollState: LayoutCoordinates? = null
    var isAnimating = false
    var height = 0
    var progress = 0f

    val entries = LinkedHashMap<Any, Any>()

    /**
     * How far the list scrolls so that the row stored under key (its bottom in the window) ends
     * above the keyboard of the last height; 0 when it already does or is unknown.
     */
    fun scrollOffsetFor(key: String): Float {
        val rowBottom = entries[key] as? Float ?: return 0f
        val containerBottom = scrollState?.takeIf { it.isAttached }?.boundsInWindow()?.bottom ?: return 0f
        return (rowBottom - (containerBottom - height)).coerceAtLeast(0f)
    }
}

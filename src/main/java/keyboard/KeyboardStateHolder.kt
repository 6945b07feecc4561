package keyboard

import androidx.compose.ui.layout.LayoutCoordinates
/**
 * Plain mutable holder with no synchronization; callers must keep access on one thread.
 */
class KeyboardStateHolder {
    var scrollState: LayoutCoordinates? = null
    var isAnimating = false
    var height = 0
    var progress = 0f

    val entries = LinkedHashMap<Any, Any>()
}

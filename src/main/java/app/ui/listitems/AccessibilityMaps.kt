package app.ui.listitems

import android.view.View

/**
 * Views and their positions, kept for the accessibility traversal order of the items.
 */
internal class AccessibilityMaps {
    /**
     * Kept as inverses of each other; update both maps together.
     */
    val viewByPosition = LinkedHashMap<Int, View>()
    val positionByView = LinkedHashMap<View, Int>()
}

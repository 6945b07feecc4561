/*
 * Helpers for nested scrolling: a bit mask of movement direction, clamping of consumed scroll
 * amounts against an offset, and a remembered ViewNestedScrollConnection for the current view.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import kotlin.math.abs

// Bit 1 for horizontal, bit 2 for vertical movement
internal fun Offset.directionFlags(): Int {
    var flags = 0
    // Components below 0.5 in magnitude count as no movement: (0.4, -2) gives flags 2.
    if (abs(x) >= 0.5f) flags = flags or 1
    if (abs(y) >= 0.5f) flags = flags or 2
    return flags
}

// Reverses the consumed amounts and limits them to the given offset
internal fun clampOffset(bounds: IntArray, offset: Offset): Offset {
    // Throws IllegalArgumentException unless exactly two entries are given.
    require(bounds.size == 2)

    val x = bounds[0] * -1f

    val clampedX = when {
        // Example: bounds [-3, 5] with offset (10, -2) gives x = 3, capped at 10 to 3; y = -5,
        // raised to -2; result (3, -2).
        offset.x >= 0 -> x.coerceAtMost(offset.x)
        else -> x.coerceAtLeast(offset.x)
    }

    val y = bounds[1] * -1f
    val clampedY = when {
        offset.y >= 0 -> y.coerceAtMost(offset.y)
        else -> y.coerceAtLeast(offset.y)
    }

    return Offset(clampedX, clampedY)
}

@Composable
internal fun rememberViewRect(): ViewNestedScrollConnection {
    val view = LocalView.current
    // Remembered so the no-op lambda keeps one identity across recompositions.
    val onBeforeScroll: (Offset, NestedScrollSource) -> Unit = remember { { _, _ -> } }
    // A new connection is made only when LocalView changes.
    return remember(view) {
        ViewNestedScrollConnection(view, onBeforeScroll)
    }
}

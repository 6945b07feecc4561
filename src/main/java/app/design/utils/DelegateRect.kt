package app.design.utils

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A rect described by a [Dp] value for each of its four sides.
 */
data class DelegateRect(
    val left: Dp,
    val top: Dp,
    val right: Dp,
    val bottom: Dp,
) {
    /**
     * Creates a DelegateRect with the same value on all four sides.
     */
    constructor(all: Dp) : this(all, all, all, all)

    companion object {
        // All four sides at 0 dp.
        val zero = DelegateRect(0.dp)
    }
}

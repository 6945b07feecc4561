package app.compose.updates

import androidx.compose.ui.unit.dp

/**
 * Shared size constants; the unit of these floats is set where they are read.
 */
object Dimensions {

    const val cardWidth = 40f
    const val cardHeight = 80f

    /** The video cards' play icon, and its size on wide screens. */
    val playIconSize = 48.dp
    val largePlayIconSize = 64.dp
}

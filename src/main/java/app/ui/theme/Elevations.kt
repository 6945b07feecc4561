package app.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Elevations of the app's surfaces, written from its callers: the bottom bar sits above the content
 * (Material's bottom app bar elevation).
 */
object Elevations {
    val bottomBar = 8.dp

    // The lowest raised surface (Material's level 1), the delivery bundle offer's retry area.
    val level1 = 1.dp
}

/*
 * Two-color gradient bounds; sealed, so implementations stay in this package and module.
 */
package app.geometry

import androidx.compose.ui.graphics.Color

sealed interface GradientBounds {
    val start: Color
    val end: Color
}

/*
 * Gradient bounds whose start and end hold the same fixed color.
 */
package app.geometry

import androidx.compose.ui.graphics.Color

class EmptyGradientBounds : GradientBounds {
    override val start: Color = Color(0UL)
    override val end: Color = Color(0UL)
}

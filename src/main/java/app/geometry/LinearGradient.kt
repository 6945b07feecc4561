/*
 * Gradient bounds with freely chosen start and end colors, compared by value.
 */
package app.geometry

import androidx.compose.ui.graphics.Color

data class LinearGradient(override val start: Color,
                          override val end: Color): GradientBounds

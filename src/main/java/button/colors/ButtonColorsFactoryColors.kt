/*
 * Holds twelve colors, one for each pairing of part (background, foreground, border) and state
 * (default, pressed, hovered, disabled); ButtonColorsDefaults fills it and ButtonColorsFactory
 * resolves it.
 */
package button.colors

import androidx.compose.ui.graphics.Color

data class ButtonColorsFactoryColors(
    val defaultBackgroundColor: Color,
    val pressedBackgroundColor: Color,
    val hoveredBackgroundColor: Color,
    val disabledBackgroundColor: Color,
    val defaultForegroundColor: Color,
    val pressedForegroundColor: Color,
    val hoveredForegroundColor: Color,
    val disabledForegroundColor: Color,
    val defaultBorderColor: Color,
    val pressedBorderColor: Color,
    val hoveredBorderColor: Color,
    val disabledBorderColor: Color,
)

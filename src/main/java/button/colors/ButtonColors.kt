/*
 * Resolved colors for one button's container, content, border and ripple, as ButtonColorsFactory
 * produces them.
 */
package button.colors

import androidx.compose.ui.graphics.Color

data class ButtonColors (
    val containerColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val rippleColor: Color,
)

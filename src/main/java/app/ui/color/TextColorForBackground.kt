package app.ui.color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The text colour that stays readable on [background]: black on light colours, white on dark ones.
 */
fun getTextColorForBackground(background: Color): Color =
    if (background.luminance() > 0.5f) Color.Black else Color.White

package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/**
 * The tint of a bar's icons (app.stamps.ui's top bars): over a bar [background] that is set, the bar's [barContent]
 * colour; a bar without one takes the surrounding [contentColor].
 */
fun resolveColor(background: Color, barContent: Color, contentColor: Color): Color =
    if (background.isSpecified) barContent else contentColor

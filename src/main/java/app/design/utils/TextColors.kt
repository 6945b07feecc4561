package app.design.utils

import androidx.compose.ui.graphics.Color

/**
 * The text colour over a fading background (written from its caller, app/feed/ui2 HeaderTextContent): the default colour
 * once the background shows (alpha over half), else the inherited content colour.
 */
fun resolveTextColor(backgroundColor: Color, defaultColor: Color, contentColor: Color): Color =
    if (backgroundColor.alpha > 0.5f) defaultColor else contentColor

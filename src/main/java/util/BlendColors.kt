package util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * written from its caller (app.ui.toolbar.CoverAppBar): [color] at [fraction] 1,
 * [other] at 0, in between blended.
 */
fun blendColors(fraction: Float, color: Color, other: Color): Color = lerp(other, color, fraction)

package app.ui.border

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A border of [width] dp in [color]. */
fun borderStroke(color: Color, width: Int): BorderStroke = BorderStroke(width.dp, color)

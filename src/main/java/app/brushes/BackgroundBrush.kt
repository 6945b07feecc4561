package app.brushes

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.ui.theme3.LocalColors

/** The saving goal sheet's background: the theme's banner gradient, drawn left to right. */
@Composable
fun backgroundBrush(): Brush {
    val gradient = LocalColors.current.bannerGradient
    return Brush.horizontalGradient(listOf(gradient.start, gradient.end))
}

package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme3.ThemeLocals

/** The goal banner's bar and saved-amount colour: positive once the goal is met, else the progress colour (light on a dark background). */
@Composable
fun progressColor(backgroundIsDark: Boolean, isSuccess: Boolean): Color {
    val colors = ThemeLocals.colors.current
    return when {
        isSuccess -> colors.positive()
        backgroundIsDark -> colors.textOnDark
        else -> colors.progress()
    }
}

/** The goal banner's text colour on a dark or a light background. */
@Composable
fun textColor(backgroundIsDark: Boolean): Color {
    val colors = ThemeLocals.colors.current
    return if (backgroundIsDark) colors.textOnDark else colors.text()
}

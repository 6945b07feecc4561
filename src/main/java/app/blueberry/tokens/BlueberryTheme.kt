package app.blueberry.tokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.theme3.Colors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Typography

/**
 * The design tokens of app.bundle.BundleErrorScreen (stood nowhere): the app theme's spacing steps, colours and type styles.
 */
object BlueberryTheme {
    val spacing: BlueberrySpacing
        @Composable get() = LocalSpacing.current.let { BlueberrySpacing(spaceXS = it.xSmall, spaceS = it.small) }

    val colors: Colors
        @Composable get() = ThemeLocals.colors.current

    val typography: Typography
        @Composable get() = ThemeLocals.typography.current
}

data class BlueberrySpacing(val spaceXS: Dp, val spaceS: Dp)

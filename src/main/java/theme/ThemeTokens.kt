package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme3.Colors
import app.ui.theme3.Spacings
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Typography

/** The current theme's colours, as screens read them without naming the local. */
val colors: Colors
    @Composable @ReadOnlyComposable get() = ThemeLocals.colors.current

/** The current theme's spacings. */
val spacings: Spacings
    @Composable @ReadOnlyComposable get() = ThemeLocals.spacings.current

/** The current theme's text styles. */
val typography: Typography
    @Composable @ReadOnlyComposable get() = ThemeLocals.typography.current

package app.ui.theme3

import androidx.compose.runtime.staticCompositionLocalOf
import app.windowsize.ScreenSize

object ThemeLocals {
    val borderRadii =
        staticCompositionLocalOf { BorderRadii() }

    val borderWidths =
        staticCompositionLocalOf { BorderWidths() }

    // The border widths as the option buttons read them, without a local (`borders.regular()`).
    val borders = BorderWidths()

    val colorTheme =
        staticCompositionLocalOf { ColorTheme() }

    val colors = staticCompositionLocalOf { Colors() }

    /**
     * Default is an empty anonymous Marker, so reads outside AppTheme never fail.
     */
    val componentsSpecs =
        staticCompositionLocalOf<Marker> {
            object : Marker { }
        }

    val icons =
        staticCompositionLocalOf { AppUiState() }

    val motionDurations =
        staticCompositionLocalOf { MotionDurations() }

    val opacities =
        staticCompositionLocalOf { Opacities() }

    /**
     * No usable default exists, so reading this outside AppTheme throws at composition.
     */
    val screenSize =
        staticCompositionLocalOf<ScreenSize> {
            error("No ScreenSize provided.")
        }

    val sizings =
        staticCompositionLocalOf { Sizings() }

    val spacings =
        staticCompositionLocalOf { Spacings() }

    /**
     * Same as screenSize: must be provided by AppTheme before any read.
     */
    val shapes =
        staticCompositionLocalOf<Shapes> {
            error("No Shapes provided.")
        }

    val typography = staticCompositionLocalOf { Typography() }

    // The same locals as the package's own, under the names some screens read them by.
    val SpacingLocal = spacings

    val spacing = app.ui.theme3.LocalSpacing

    val dimens = app.ui.theme3.LocalDimens

    val LocalColors = app.ui.theme3.LocalColors

    val LocalSpacing = app.ui.theme3.LocalSpacing

    val LocalSpacings = app.ui.theme3.LocalSpacings

    val LocalTypography = app.ui.theme3.LocalTypography

    val LocalDimens = app.ui.theme3.LocalDimens

    val LocalScreenSize = screenSize

    val LocalAppColors = colors

    val LocalTextStyles = typography

    val textStyles = typography

    // The component sizes (the check box's square and border), under the name the check box reads them by.
    val sizes = sizings
}

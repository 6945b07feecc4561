package app.theme5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.ui.theme3.Colors
import app.ui.theme3.Dimens
import app.ui.theme3.LayoutSpacings
import app.ui.theme3.Shapes
import app.ui.theme3.Spacing
import app.ui.theme3.Typography

/**
 * The design-system tokens as the screens read them (`AppTheme.colors`, `AppTheme.spacing`, ...): the locals of
 * app.ui.theme3, so a screen reads what the nearest provider above it supplies, else their plain light values.
 */
object AppTheme {

    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalTypography.current

    val spacing: Spacing
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalSpacing.current

    val spacings: LayoutSpacings
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalSpacings.current

    val dimens: Dimens
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalDimens.current

    // The same dimensions, under the name some screens read them by.
    val dimensions: Dimens
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalDimens.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = app.ui.theme3.LocalShapes.current

    val LocalColors = app.ui.theme3.LocalColors

    val LocalShapes = app.ui.theme3.LocalShapes

    val LocalSpacing = app.ui.theme3.LocalSpacing

    val LocalTypography = app.ui.theme3.LocalTypography

    // The corner shapes (xsmall, small, medium, cardShape), under the name some screens read them by.
    val LocalAppSizes = app.ui.theme3.LocalShapes
}

/** The spacing steps that the nearest theme provides, as the screens read them (`getSpacingTokens().large`). */
@Composable
@ReadOnlyComposable
fun getSpacingTokens(): app.ui.theme3.Spacings = app.ui.theme3.ThemeLocals.spacings.current

/** The colours that the nearest theme provides, as the screens read them (`getBrandColors().textPrimary()`). */
@Composable
@ReadOnlyComposable
fun getBrandColors(): Colors = app.ui.theme3.LocalColors.current

/** The text styles that the nearest theme provides, as the screens read them (`getTypographyTokens().bodyMedium`). */
@Composable
@ReadOnlyComposable
fun getTypographyTokens(): app.ui.theme3.Typography = app.ui.theme3.LocalTypography.current

/** The icon set that the nearest theme provides, as the screens read it (`getIconTokens().arrowRight`). */
@Composable
@ReadOnlyComposable
fun getIconTokens(): app.ui.theme3.AppUiState = app.ui.theme3.ThemeLocals.icons.current

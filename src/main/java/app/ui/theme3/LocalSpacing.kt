package app.ui.theme3

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps the screens read through [LocalSpacing]. */
@Immutable
data class Spacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val iconSpacing: Dp = 8.dp,
    val xSmall: Dp = 4.dp,
    val xLarge: Dp = 32.dp,
    val regular: Dp = 12.dp,
    val spacingMedium: Dp = 16.dp,
    val radius: Dp = 8.dp,
)

val LocalSpacing = staticCompositionLocalOf { Spacing() }

/** The layout spacings the screens read through [LocalSpacings]. */
@Immutable
data class LayoutSpacings(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val extraLarge: Dp = 32.dp,
    val margin: Dp = 16.dp,
    val horizontalSpacing: Dp = 16.dp,
    val verticalSpacing: Dp = 12.dp,
    val spacingSmall: Dp = 8.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingLarge: Dp = 24.dp,
    val regular: Dp = 12.dp,
    val gutter: Dp = 16.dp,
    val gridGutter: Dp = 16.dp,
    val gridMargin: Dp = 16.dp,
    val wideMargin: Dp = 24.dp,
    val topSpacing: Dp = 16.dp,
    val bottomSpacing: Dp = 16.dp,
    val mediumSpacing: Dp = 16.dp,
)

val LocalSpacings = staticCompositionLocalOf { LayoutSpacings() }

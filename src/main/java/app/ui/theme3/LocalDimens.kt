package app.ui.theme3

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The dimensions the screens read through [LocalDimens]. */
@Immutable
data class Dimens(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    val large: Dp = 24.dp,
    val spacingXSmall: Dp = 4.dp,
    val spacingSmall: Dp = 8.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingLarge: Dp = 24.dp,
    val spacingS: Dp = 8.dp,
    val spacingM: Dp = 16.dp,
    val spacing: Dp = 8.dp,
    val paddingMedium: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val iconSize: Dp = 24.dp,
)

val LocalDimens = staticCompositionLocalOf { Dimens() }

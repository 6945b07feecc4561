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
    val bottomPadding: Dp = 16.dp,
    val gap: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val itemHorizontalPadding: Dp = 8.dp,
    val itemSpacing: Dp = 8.dp,
    val itemVerticalPadding: Dp = 8.dp,
    val paddingSmall: Dp = 8.dp,
    val sectionPadding: Dp = 24.dp,
    val spacingExtraSmall: Dp = 4.dp,
    val tooltipOffset: Dp = 16.dp,
) {
    fun sectionPadding(): Dp = sectionPadding
}

val LocalDimens = staticCompositionLocalOf { Dimens() }

/*
 * Defines one immutable set of dp sizes, Dimens, and publishes it through LocalDimens so
 * composables can read it with LocalDimens.current. Each size is a constructor property with a
 * default, so a caller can build a variant with named arguments or copy() and provide it, and any
 * size not named keeps its default. Several names share a value (spacing, gap and itemSpacing are
 * all 8.dp), but they are separate fields, so changing one leaves the others as they are.
 */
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
    // The help screen's e-mail row icon, the icon set's small (16) size.
    val iconSizeSmall: Dp = 16.dp,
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
    val actionTopPadding: Dp = 16.dp,
    val bannerTopPadding: Dp = 16.dp,
    val briteTixHeight: Dp = 16.dp,
    val buttonBottomPadding: Dp = 16.dp,
    val buttonTopPadding: Dp = 16.dp,
    val contentSpacing: Dp = 16.dp,
    val cornerPadding: Dp = 8.dp,
    val dividerVerticalPadding: Dp = 16.dp,
    val fieldSpacing: Dp = 8.dp,
    val footerBottomPadding: Dp = 16.dp,
    val iconHorizontalPadding: Dp = 8.dp,
    val iconOffsetStart: Dp = 8.dp,
    val iconOffsetTop: Dp = 8.dp,
    val iconSpacing: Dp = 8.dp,
    val iconVerticalPadding: Dp = 8.dp,
    val imageSpacing: Dp = 16.dp,
    val innerPadding: Dp = 16.dp,
    val innerSpacing: Dp = 16.dp,
    val mediaHorizontalPadding: Dp = 16.dp,
    val mediaTopPadding: Dp = 16.dp,
    val mediumSpacing: Dp = 16.dp,
    val minTouchSize: Dp = 16.dp,
    val paddingBase: Dp = 16.dp,
    val paddingHorizontal: Dp = 16.dp,
    val paddingLarge: Dp = 24.dp,
    val paddingVertical: Dp = 16.dp,
    val sectionSpacing: Dp = 24.dp,
    val snackbarIconSpacing: Dp = 8.dp,
    val snackbarPadding: Dp = 16.dp,
    val spacingL: Dp = 16.dp,
    val spacingXs: Dp = 16.dp,
    val titleTopPadding: Dp = 16.dp,
    val toolbarHeight: Dp = 16.dp,
    val tooltipRadius: Dp = 8.dp,
    val verticalPadding: Dp = 16.dp,
    val labelHorizontal: Dp = 8.dp,
    val labelVertical: Dp = 4.dp,
    // The checkout's submit button's least height.
    val buttonHeight: Dp = 48.dp,
) {
    // Each function returns the property of the same name, so a screen gets the same value from
    // either form; Dimens(sectionPadding = 32.dp).sectionPadding() gives 32.dp. Sizes without such
    // a function, such as iconSize, can be read only as properties.
    fun sectionPadding(): Dp = sectionPadding
    fun actionTopPadding(): Dp = actionTopPadding
    fun bannerTopPadding(): Dp = bannerTopPadding
    fun dividerVerticalPadding(): Dp = dividerVerticalPadding
    fun footerBottomPadding(): Dp = footerBottomPadding
    fun itemSpacing(): Dp = itemSpacing
    fun medium(): Dp = medium
    fun sectionSpacing(): Dp = sectionSpacing
    fun spacing(): Dp = spacing
    fun tooltipRadius(): Dp = tooltipRadius
}

/**
 * Where no provider sets it, reads get Dimens() with its defaults, so LocalDimens.current.medium
 * is 16.dp. Because this is a static local, providing a new value recomposes all content under the
 * provider, not only the readers.
 */
val LocalDimens = staticCompositionLocalOf { Dimens() }

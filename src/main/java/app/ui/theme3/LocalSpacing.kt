/*
 * Defines two immutable spacing sets, Spacing and LayoutSpacings, each published through its own
 * static composition local, LocalSpacing and LocalSpacings. The two types are separate and share
 * many names whose values do not always match. For example, verticalSpacing is 16.dp in Spacing
 * but 12.dp in LayoutSpacings, and spacing is 16.dp here while Dimens.spacing is 8.dp, so moving a
 * read from one local to another can change a layout. Within each type, a function named after a
 * property returns that property, so both readings agree for any instance, including one made with
 * copy().
 */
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
    val contentPadding: Dp = 16.dp,
    val horizontal: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val itemSpacing: Dp = 8.dp,
    val laneTop: Dp = 16.dp,
    val m: Dp = 16.dp,
    val space2XS: Dp = 2.dp,
    val spaceM: Dp = 24.dp,
    val spaceS: Dp = 4.dp,
    val titleSpacing: Dp = 16.dp,
    val titleStart: Dp = 16.dp,
    val titleTop: Dp = 16.dp,
    val vertical: Dp = 16.dp,
    val borderWidth: Dp = 1.dp,
    val compact: Dp = 4.dp,
    val contentSpacing: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val headerBottomSpacing: Dp = 16.dp,
    val headerImageSpacing: Dp = 16.dp,
    val headerTopSpacing: Dp = 16.dp,
    val horizontalSpacing: Dp = 16.dp,
    val iconGap: Dp = 8.dp,
    val imageHeight: Dp = 16.dp,
    val imageWidth: Dp = 1.dp,
    val itemPadding: Dp = 8.dp,
    val itemVertical: Dp = 8.dp,
    val l: Dp = 24.dp,
    val laneSpacing: Dp = 16.dp,
    val paddingMedium: Dp = 16.dp,
    val paddingSmall: Dp = 8.dp,
    val radius: Dp = 8.dp,
    val rowHeight: Dp = 8.dp,
    val s: Dp = 8.dp,
    val screenPadding: Dp = 24.dp,
    val sectionBottom: Dp = 24.dp,
    val sectionPadding: Dp = 24.dp,
    val sectionSpacing: Dp = 24.dp,
    val spacing: Dp = 16.dp,
    val tabIndicatorHeight: Dp = 4.dp,
    val textSpacing: Dp = 8.dp,
    val tipPadding: Dp = 16.dp,
    val toolbarVerticalPadding: Dp = 16.dp,
    val tooltipBody: Dp = 16.dp,
    val tooltipCaret: Dp = 16.dp,
    val trailingSpacing: Dp = 16.dp,
    val verticalSpacing: Dp = 16.dp,
    val xl: Dp = 32.dp,
    val xs: Dp = 4.dp,
    val xxLarge: Dp = 48.dp,
    val xxl: Dp = 48.dp,
    val xxs: Dp = 2.dp,
    val extraExtraLarge: Dp = 48.dp,
    val tooltipPadding: Dp = 12.dp,
    val tooltipSpacing: Dp = 8.dp,
) {
    // Only the names listed here have a function form. Properties such as xxl, tooltipPadding or
    // regular can be read only as properties, and a call like xxl() does not compile until a
    // matching function exists.
    fun contentPadding(): Dp = contentPadding
    fun horizontalPadding(): Dp = horizontalPadding
    fun itemSpacing(): Dp = itemSpacing
    fun medium(): Dp = medium
    fun titleSpacing(): Dp = titleSpacing
    fun contentSpacing(): Dp = contentSpacing
    fun iconGap(): Dp = iconGap
    fun itemPadding(): Dp = itemPadding
    fun itemVertical(): Dp = itemVertical
    // The short names step through the default scale: xxs() is 2.dp, xs() 4.dp, s() 8.dp, m()
    // 16.dp, l() 24.dp and xl() 32.dp. Note that m and medium are separate fields that both start
    // at 16.dp.
    fun l(): Dp = l
    fun laneSpacing(): Dp = laneSpacing
    fun large(): Dp = large
    fun m(): Dp = m
    fun s(): Dp = s
    fun sectionBottom(): Dp = sectionBottom
    fun sectionPadding(): Dp = sectionPadding
    fun sectionSpacing(): Dp = sectionSpacing
    fun small(): Dp = small
    fun spacing(): Dp = spacing
    fun tooltipBody(): Dp = tooltipBody
    fun tooltipCaret(): Dp = tooltipCaret
    fun xl(): Dp = xl
    fun xs(): Dp = xs
    fun xxs(): Dp = xxs
}

/**
 * Without a provider, reads return the Spacing() defaults, so LocalSpacing.current.regular is
 * 12.dp. Providing another instance recomposes everything below the provider.
 */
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
    val buttonBottom: Dp = 16.dp,
    val buttonInset: Dp = 16.dp,
    val buttonStartPadding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val fieldTop: Dp = 8.dp,
    val headerTop: Dp = 16.dp,
    val horizontalMargin: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val iconPadding: Dp = 8.dp,
    val imageTextSpacing: Dp = 8.dp,
    val indent: Dp = 16.dp,
    val itemSpacing: Dp = 8.dp,
    val l: Dp = 24.dp,
    val largeSpacing: Dp = 24.dp,
    val listSpacing: Dp = 16.dp,
    val m: Dp = 16.dp,
    val mediumLarge: Dp = 20.dp,
    val paddingDefault: Dp = 16.dp,
    val searchBarBottom: Dp = 16.dp,
    val sectionSpacing: Dp = 24.dp,
    val space16: Dp = 16.dp,
    val spaceExtraLarge: Dp = 32.dp,
    val spaceLarge: Dp = 24.dp,
    val spaceMedium: Dp = 16.dp,
    val spaceSmall: Dp = 8.dp,
    val spacing4: Dp = 4.dp,
    val spacing8: Dp = 8.dp,
    val spacingHuge: Dp = 48.dp,
    val spacingRegular: Dp = 16.dp,
    val spacingXLarge: Dp = 32.dp,
    val titleSubtitleSpacing: Dp = 16.dp,
    val toolbarBottom: Dp = 16.dp,
    val toolbarTop: Dp = 16.dp,
    val verticalMargin: Dp = 16.dp,
    val xs: Dp = 4.dp,
    val xxs: Dp = 2.dp,
    val xxxs: Dp = 1.dp,
    val screenTop: Dp = 16.dp,
    val captionTop: Dp = 8.dp,
    val captionBottom: Dp = 16.dp,
) {
    // LayoutSpacings gives a function form only to these four steps: by default extraSmall() is
    // 4.dp, small() 8.dp, medium() 16.dp and large() 24.dp.
    fun extraSmall(): Dp = extraSmall
    fun large(): Dp = large
    fun medium(): Dp = medium
    fun small(): Dp = small
}

/**
 * The name differs from LocalSpacing by one letter but yields a LayoutSpacings, not a Spacing.
 * Without a provider it returns the LayoutSpacings() defaults, so margin is 16.dp.
 */
val LocalSpacings = staticCompositionLocalOf { LayoutSpacings() }

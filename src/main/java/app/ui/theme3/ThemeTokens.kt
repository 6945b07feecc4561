package app.ui.theme3

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldevex.albertheijn.R
import icons.Icon16
import icons.Icon24

// The token groups that ThemeLocals holds; screens read members both as properties and as
// functions (the same value), so each member read as a function has one of that name.


/** The spacing steps the screens read through [ThemeLocals.spacings]. */
@Immutable
data class Spacings(
    val actionSpacing: Dp = 16.dp,
    val blurRadius: Dp = 8.dp,
    val borderWidth: Dp = 1.dp,
    val bottomSpacing: Dp = 16.dp,
    val buttonPadding: Dp = 16.dp,
    val buttonSpacing: Dp = 16.dp,
    val cardSpacing: Dp = 16.dp,
    val columnSpacing: Dp = 8.dp,
    val compact: Dp = 4.dp,
    val containerPadding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val contentSpacing: Dp = 16.dp,
    val contentSpacingTop: Dp = 16.dp,
    val cornerRadius: Dp = 8.dp,
    val defaultPadding: Dp = 16.dp,
    val defaultSpacing: Dp = 16.dp,
    val dialogPadding: Dp = 16.dp,
    val dividerSpacing: Dp = 16.dp,
    val extraLarge: Dp = 32.dp,
    val extraSmall: Dp = 4.dp,
    val extraSmallSpacing: Dp = 4.dp,
    val fieldSpacing: Dp = 8.dp,
    val gap: Dp = 8.dp,
    val gutter: Dp = 16.dp,
    val headerPaddingBottom: Dp = 16.dp,
    val headerPaddingTop: Dp = 16.dp,
    val horizontal: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val horizontalSpacing: Dp = 16.dp,
    val iconExtraPadding: Dp = 8.dp,
    val iconPadding: Dp = 8.dp,
    val iconSize: Dp = 24.dp,
    val iconSpacing: Dp = 8.dp,
    val imageSize: Dp = 64.dp,
    val imageSpacing: Dp = 16.dp,
    val imageEndPadding: Dp = 16.dp,
    val imageStartPadding: Dp = 16.dp,
    val infoTagPadding: Dp = 8.dp,
    val itemPadding: Dp = 8.dp,
    val itemSpacing: Dp = 8.dp,
    val labelPadding: Dp = 8.dp,
    val labelSpacing: Dp = 8.dp,
    val large: Dp = 24.dp,
    val largeSpacing: Dp = 24.dp,
    val logoHeight: Dp = 40.dp,
    val logoWidth: Dp = 120.dp,
    val m: Dp = 16.dp,
    val margin: Dp = 16.dp,
    val marginLarge: Dp = 24.dp,
    val mediaTopPadding: Dp = 16.dp,
    val medium: Dp = 16.dp,
    val mediumLarge: Dp = 20.dp,
    val mediumLargeSpacing: Dp = 20.dp,
    val mediumSpacing: Dp = 16.dp,
    val padding: Dp = 16.dp,
    val paddingLarge: Dp = 24.dp,
    val paddingSmall: Dp = 8.dp,
    val regular: Dp = 16.dp,
    val rowSpacing: Dp = 8.dp,
    val rowSpacingBottom: Dp = 8.dp,
    val rowSpacingTop: Dp = 8.dp,
    val screenBottomMargin: Dp = 24.dp,
    val screenPadding: Dp = 24.dp,
    val screenTopMargin: Dp = 24.dp,
    val sectionBottomPadding: Dp = 24.dp,
    val sectionPadding: Dp = 24.dp,
    val sectionSpacing: Dp = 24.dp,
    val sectionTopPadding: Dp = 24.dp,
    val sectionVerticalPadding: Dp = 24.dp,
    val separatorHeight: Dp = 1.dp,
    val small: Dp = 8.dp,
    val smallSpacing: Dp = 8.dp,
    val spaceLarge: Dp = 24.dp,
    val spaceMedium: Dp = 16.dp,
    val spaceSmall: Dp = 8.dp,
    val spacing: Dp = 16.dp,
    val spacing16: Dp = 16.dp,
    val spacingExtraSmall: Dp = 4.dp,
    val spacingLarge: Dp = 24.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingSection: Dp = 24.dp,
    val spacingSmall: Dp = 8.dp,
    val spacingValue: Dp = 16.dp,
    val spacingXLarge: Dp = 32.dp,
    val spacingXSmall: Dp = 4.dp,
    val stackSpacing: Dp = 8.dp,
    val standard: Dp = 16.dp,
    val startPadding: Dp = 16.dp,
    val switchStartPadding: Dp = 16.dp,
    val tagPadding: Dp = 8.dp,
    val textPadding: Dp = 8.dp,
    val textSpacing: Dp = 8.dp,
    val thickness: Dp = 1.dp,
    val titleSpacing: Dp = 16.dp,
    val topPadding: Dp = 16.dp,
    val topSpacing: Dp = 16.dp,
    val verticalPadding: Dp = 16.dp,
    val verticalSpacing: Dp = 16.dp,
    val wide: Dp = 24.dp,
    val wideContentSpacing: Dp = 16.dp,
    val xsmall: Dp = 4.dp,
    val xxSmall: Dp = 2.dp,
    val bottomInset: Dp = 16.dp,
    val bottomPadding: Dp = 16.dp,
    val bulletSpacing: Dp = 16.dp,
    val collageSpacing: Dp = 16.dp,
    val edgePadding: Dp = 16.dp,
    val headerBottomPadding: Dp = 16.dp,
    val headerTopPadding: Dp = 16.dp,
    val iconGap: Dp = 8.dp,
    val itemGap: Dp = 8.dp,
    val laneSpacing: Dp = 16.dp,
    val rowVerticalPadding: Dp = 8.dp,
    val spacingHorizontal: Dp = 16.dp,
    val textGap: Dp = 8.dp,
    val sectionGap: Dp = 16.dp,
    val controlGap: Dp = 16.dp,
) {
    val tiny: Dp = 2.dp
    val huge: Dp = 48.dp
    val xxLarge: Dp = 48.dp
    // The bonus tabs' side padding, shared by the tab labels and the text tab indicator.
    val tabPadding: Dp = 12.dp
    // The drawn bullet of the product page's item lists: its radius, its canvas and the gap after it.
    val bulletRadius: Dp = 2.dp
    val bulletSize: Dp = 14.dp
    val bulletEndPadding: Dp = 8.dp
    // The gap below the warning icon above the usage sections.
    val iconBottomPadding: Dp = 16.dp
    val spacingTiny: Dp = 2.dp
    val titleTopPadding: Dp = 16.dp
    val paddingHorizontal: Dp = 16.dp
    val paddingVertical: Dp = 16.dp
    val iconTextSpacing: Dp = 8.dp

    fun actionSpacing(): Dp = actionSpacing
    fun spacingTiny(): Dp = spacingTiny
    fun titleTopPadding(): Dp = titleTopPadding
    fun paddingHorizontal(): Dp = paddingHorizontal
    fun paddingVertical(): Dp = paddingVertical
    fun borderWidth(): Dp = borderWidth
    fun bottomSpacing(): Dp = bottomSpacing
    fun buttonPadding(): Dp = buttonPadding
    fun cardSpacing(): Dp = cardSpacing
    fun containerPadding(): Dp = containerPadding
    fun contentPadding(): Dp = contentPadding
    fun contentSpacing(): Dp = contentSpacing
    fun contentSpacingTop(): Dp = contentSpacingTop
    fun cornerRadius(): Dp = cornerRadius
    fun defaultPadding(): Dp = defaultPadding
    fun defaultSpacing(): Dp = defaultSpacing
    fun dialogPadding(): Dp = dialogPadding
    fun dividerSpacing(): Dp = dividerSpacing
    fun extraLarge(): Dp = extraLarge
    fun xxLarge(): Dp = xxLarge
    fun extraSmall(): Dp = extraSmall
    fun extraSmallSpacing(): Dp = extraSmallSpacing
    fun gap(): Dp = gap
    fun gutter(): Dp = gutter
    fun horizontal(): Dp = horizontal
    fun horizontalPadding(): Dp = horizontalPadding
    fun iconExtraPadding(): Dp = iconExtraPadding
    fun iconPadding(): Dp = iconPadding
    fun iconSize(): Dp = iconSize
    fun iconSpacing(): Dp = iconSpacing
    fun imageEndPadding(): Dp = imageEndPadding
    fun imageStartPadding(): Dp = imageStartPadding
    fun infoTagPadding(): Dp = infoTagPadding
    fun itemSpacing(): Dp = itemSpacing
    fun labelPadding(): Dp = labelPadding
    fun labelSpacing(): Dp = labelSpacing
    fun large(): Dp = large
    fun largeSpacing(): Dp = largeSpacing
    fun m(): Dp = m
    fun margin(): Dp = margin
    fun marginLarge(): Dp = marginLarge
    fun mediaTopPadding(): Dp = mediaTopPadding
    fun medium(): Dp = medium
    fun mediumLargeSpacing(): Dp = mediumLargeSpacing
    fun mediumSpacing(): Dp = mediumSpacing
    fun padding(): Dp = padding
    fun regular(): Dp = regular
    fun rowSpacing(): Dp = rowSpacing
    fun rowSpacingBottom(): Dp = rowSpacingBottom
    fun rowSpacingTop(): Dp = rowSpacingTop
    fun screenBottomMargin(): Dp = screenBottomMargin
    fun screenTopMargin(): Dp = screenTopMargin
    fun sectionBottomPadding(): Dp = sectionBottomPadding
    fun sectionPadding(): Dp = sectionPadding
    fun sectionSpacing(): Dp = sectionSpacing
    fun sectionTopPadding(): Dp = sectionTopPadding
    fun sectionVerticalPadding(): Dp = sectionVerticalPadding
    fun small(): Dp = small
    fun smallSpacing(): Dp = smallSpacing
    fun spaceLarge(): Dp = spaceLarge
    fun spaceMedium(): Dp = spaceMedium
    fun spaceSmall(): Dp = spaceSmall
    fun spacing(): Dp = spacing
    fun spacingLarge(): Dp = spacingLarge
    fun spacingMedium(): Dp = spacingMedium
    fun spacingSection(): Dp = spacingSection
    fun spacingSmall(): Dp = spacingSmall
    fun spacingValue(): Dp = spacingValue
    fun spacingXLarge(): Dp = spacingXLarge
    fun spacingXSmall(): Dp = spacingXSmall
    fun stackSpacing(): Dp = stackSpacing
    fun standard(): Dp = standard
    fun startPadding(): Dp = startPadding
    fun switchStartPadding(): Dp = switchStartPadding
    fun tagPadding(): Dp = tagPadding
    fun textSpacing(): Dp = textSpacing
    fun thickness(): Dp = thickness
    fun titleSpacing(): Dp = titleSpacing
    fun topPadding(): Dp = topPadding
    fun verticalPadding(): Dp = verticalPadding
    fun xsmall(): Dp = xsmall
    fun bottomInset(): Dp = bottomInset
    fun bulletSpacing(): Dp = bulletSpacing
    fun collageSpacing(): Dp = collageSpacing
    fun edgePadding(): Dp = edgePadding
    fun headerBottomPadding(): Dp = headerBottomPadding
    fun headerTopPadding(): Dp = headerTopPadding
    fun iconGap(): Dp = iconGap
    fun itemGap(): Dp = itemGap
    fun laneSpacing(): Dp = laneSpacing
    fun rowVerticalPadding(): Dp = rowVerticalPadding
    fun textGap(): Dp = textGap
    fun sectionGap(): Dp = sectionGap
    fun controlGap(): Dp = controlGap

    // The buttons' side paddings (app.button2.button): a small button's, a regular one's.
    fun compactPadding(): Dp = compact
    fun regularPadding(): Dp = regular

    // A header's paddings on a compact screen (app.bonus.ui.SeldeNex): the side and vertical paddings.
    fun compactHorizontalPadding(): Dp = horizontalPadding
    fun compactVerticalPadding(): Dp = verticalPadding
}

/** The raw colour theme [ThemeLocals.colorTheme] holds. */
@Immutable
data class ColorTheme(
    val background: Color = Color(0xFFFFFFFF),
    val backgroundSecondary: Color = Color(0xFFF4F4F4),
    val cardBackground: Color = Color(0xFFFFFFFF),
    val divider: Color = Color(0xFFDDDDDD),
    val headerBackground: Color = Color(0xFFFFFFFF),
    val highlightBackground: Color = Color(0xFFFFFFFF),
    val onBackground: Color = Color(0xFF1A1A1A),
    val onHighlight: Color = Color(0xFFFFFFFF),
    val primary: Color = Color(0xFF0070C0),
    val secondaryText: Color = Color(0xFF5C5C5C),
    val textAccent: Color = Color(0xFF1A1A1A),
    val textPrimary: Color = Color(0xFF1A1A1A),
    val textSecondary: Color = Color(0xFF5C5C5C),
    val viewBackground: Color = Color(0xFFFFFFFF),
) {
    fun backgroundSecondary(): Color = backgroundSecondary
    fun textAccent(): Color = textAccent
    fun textPrimary(): Color = textPrimary
    fun textSecondary(): Color = textSecondary
}

/** The sizes the screens read through [ThemeLocals.sizings]. */
@Immutable
data class Sizings(
    val bottomPadding: Dp = 16.dp,
    val buttonSpacing: Dp = 16.dp,
    val compactTopPadding: Dp = 4.dp,
    val iconSize: Dp = 24.dp,
    val iconSpacing: Dp = 8.dp,
    val itemPadding: Dp = 8.dp,
    val large: Dp = 24.dp,
    val screenPadding: Dp = 24.dp,
    val sectionSpacing: Dp = 24.dp,
    val topPadding: Dp = 16.dp,
    // The buttons' minimum heights (app.button2.button); a regular one is the base button's 48 dp.
    val smallHeight: Dp = 32.dp,
    val regularHeight: Dp = 48.dp,
    // The toolbar buttons' tooltip: its caret and corners, its text's inset, its gap to the button.
    val spacing: Dp = 8.dp,
    val gap: Dp = 16.dp,
    val inset: Dp = 12.dp,
    val offset: Dp = 4.dp,
    // The check box's square (checkbox.CheckboxLabel) and its border.
    val checkboxSize: Dp = 20.dp,
    val borderWidth: Dp = 1.dp,
    // The stamp card's insets and gaps (app.stamps.ui.StampCard), read as ThemeLocals.sizes.
    val tiny: Dp = 2.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 16.dp,
    // The gap under an icon (the LannoNia option buttons) and between the stamps summary's rows, and its progress bar's height.
    val extraSmall: Dp = 4.dp,
    val progressHeight: Dp = 4.dp,
    // A card row's thumbnail (app/feed/ui2's wallet rows).
    val imageSize: Dp = 40.dp,
) {
    fun extraSmall(): Dp = extraSmall
    fun spacing(): Dp = spacing
    fun checkboxSize(): Dp = checkboxSize
    fun borderWidth(): Dp = borderWidth
    fun smallHeight(): Dp = smallHeight
    fun regularHeight(): Dp = regularHeight
    fun bottomPadding(): Dp = bottomPadding
    fun buttonSpacing(): Dp = buttonSpacing
    fun compactTopPadding(): Dp = compactTopPadding
    fun iconSize(): Dp = iconSize
    fun iconSpacing(): Dp = iconSpacing
    fun itemPadding(): Dp = itemPadding
    fun screenPadding(): Dp = screenPadding
    fun sectionSpacing(): Dp = sectionSpacing
    fun topPadding(): Dp = topPadding
    fun imageSize(): Dp = imageSize
}

/** Corner radii, [ThemeLocals.borderRadii]. */
@Immutable
data class BorderRadii(
    val small: Dp = 8.dp,
    val radiusMedium: Dp = 12.dp,
    // A regular button's corner radius, as the button shape of [Shapes].
    val button: Dp = 8.dp,
) {
    fun button(): Dp = button
    fun small(): Dp = small
    fun radiusMedium(): Dp = radiusMedium
}

/** Content opacities, [ThemeLocals.opacities]. */
@Immutable
data class Opacities(
    val disabled: Float = 0.38f,
    val enabled: Float = 1f,
) {
    fun disabled(): Float = disabled
    fun enabled(): Float = enabled
}

/** Border widths, [ThemeLocals.borderWidths]. */
@Immutable
data class BorderWidths(
    // A primary and a secondary button's border, the theme's 1 dp [Spacings.borderWidth].
    val primary: Dp = 1.dp,
    val secondary: Dp = 1.dp,
    // An outlined option's border (the LannoNia option buttons).
    val regular: Dp = 1.dp,
    // The wallet header's outline.
    val thin: Dp = 1.dp,
) {
    fun regular(): Dp = regular
    fun primary(): Dp = primary
    fun secondary(): Dp = secondary
}

/** Motion durations, [ThemeLocals.motionDurations]. */
@Immutable
class MotionDurations

/** Icon set, [ThemeLocals.icons] (the drawables of [icons.AppUiState]); its spacing steps are the gaps screens put around icons. */
@Immutable
data class AppUiState(
    val spacing1: Dp = 4.dp,
    val spacing2: Dp = 8.dp,
    val spacing3: Dp = 12.dp,
    val spacing4: Dp = 16.dp,
    val spacing5: Dp = 24.dp,
    val spacingX: Dp = 16.dp,
    val spacingY: Dp = 8.dp,
) : icons.AppUiState {
    override val arrowDown: Icon24 = Icon24(R.drawable.ic_set_arrow_down)
    override val arrowLeft: Icon24 = Icon24(R.drawable.ic_set_arrow_left)
    override val arrowRight: Icon24 = Icon24(R.drawable.ic_set_arrow_right)
    override val arrowUp: Icon24 = Icon24(R.drawable.ic_set_arrow_up)
    override val download: Icon24 = Icon24(R.drawable.ic_set_download)
    override val eyeCrossed: Icon24 = Icon24(R.drawable.ic_set_eye_crossed)
    override val eyeSlash: Icon24 = Icon24(R.drawable.ic_set_eye_slash)
    override val eye: Icon24 = Icon24(R.drawable.ic_set_eye)
    override val gps: Icon24 = Icon24(R.drawable.ic_set_gps)
    override val infoRings: Icon24 = Icon24(R.drawable.ic_set_info_rings)
    override val loadingRing: Icon24 = Icon24(R.drawable.ic_set_loading_ring)
    override val marker: Icon24 = Icon24(R.drawable.ic_set_marker)
    override val menu: Icon24 = Icon24(R.drawable.ic_set_menu)
    override val moreOptions: Icon24 = Icon24(R.drawable.ic_set_more_options)
    override val ellipsisHorizontalDefault: Icon24 = Icon24(R.drawable.ic_set_ellipsis_horizontal_default)
    override val ellipsisHorizontalHover: Icon24 = Icon24(R.drawable.ic_set_ellipsis_horizontal_hover)
    override val notificationBell: Icon24 = Icon24(R.drawable.ic_set_notification_bell)
    override val playButton: Icon24 = Icon24(R.drawable.ic_set_play_button)
    override val progressBar: Icon24 = Icon24(R.drawable.ic_set_progress_bar)
    override val refresh: Icon24 = Icon24(R.drawable.ic_set_refresh)
    override val skipNext: Icon24 = Icon24(R.drawable.ic_set_skip_next)
    override val skipPrevious: Icon24 = Icon24(R.drawable.ic_set_skip_previous)

    override val bookOpen: Icon16 = Icon16(R.drawable.ic_set_book_open)
    override val userCircle: Icon16 = Icon16(R.drawable.ic_set_user_circle)
    override val arrowRightFilled: Icon16 = Icon16(R.drawable.ic_set_arrow_right_filled)
    override val close: Icon16 = Icon16(R.drawable.ic_set_close)
    override val chatBubbleFull: Icon16 = Icon16(R.drawable.ic_set_chat_bubble_full)
    override val chatBubbleOutline: Icon16 = Icon16(R.drawable.ic_set_chat_bubble_outline)

    // The colours an order shows in by its kind (OrderUiHelper.resolveOrderColors): pickup, else delivery.
    val pickupOrderColors: theme.OrderColors = theme.OrderColors(Icon24(R.drawable.ah_ic_storelocator_storetype_pickup))
    val deliveryOrderColors: theme.OrderColors = theme.OrderColors(Icon24(R.drawable.ah_ui_truck_24))

    /** The chevron at the end of a clickable row. */
    fun trailingIcon(): Icon24 = arrowRight

    fun close(): Icon16 = close

    /** The arrow of an expandable row; the row turns it while open. */
    fun expandArrow(): Icon24 = arrowDown

    // Icons that screens read beside the set's own: the bank info row's icon, the agenda's action icon, the checkout
    // sections' header, subtitle and footer icons.
    val info: Icon24 = Icon24(R.drawable.ic_set_info)
    // The checkout's placeholder icon.
    val placeholder: Icon24 = Icon24(R.drawable.ic_placeholder)
    fun iconSet(): Icon24 = Icon24(R.drawable.ic_set_icon_set)
    fun header(): Icon24 = Icon24(R.drawable.ic_set_header)
    fun subtitle(): Icon24 = Icon24(R.drawable.ic_set_subtitle)
    fun footer(): Icon24 = Icon24(R.drawable.ic_set_footer)

    // The check box's marks: checked and indeterminate.
    fun check(): Icon16 = Icon16(R.drawable.ic_set_check)
    fun minus(): Icon16 = Icon16(R.drawable.ic_set_minus)

    fun spacing1(): Dp = spacing1
    fun spacing2(): Dp = spacing2
    fun spacing3(): Dp = spacing3
    fun spacing4(): Dp = spacing4
    fun spacing5(): Dp = spacing5
    fun spacingX(): Dp = spacingX
    fun spacingY(): Dp = spacingY
}

/** Component specs, [ThemeLocals.componentsSpecs]. */
interface Marker

/** The corner shapes that ThemeContent hands to Material. */
@Immutable
data class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(8.dp),
    val large: CornerBasedShape = RoundedCornerShape(16.dp),
    val extraLarge: CornerBasedShape = RoundedCornerShape(24.dp),
) {
    // The shapes screens read through [LocalShapes] under the names of their use.
    val xsmall: CornerBasedShape = RoundedCornerShape(2.dp)
    val card: CornerBasedShape = RoundedCornerShape(8.dp)
    val cardShape: CornerBasedShape = RoundedCornerShape(8.dp)
    val button: CornerBasedShape = RoundedCornerShape(8.dp)
    val buttonShape: CornerBasedShape = RoundedCornerShape(8.dp)
    val surfaceShape: CornerBasedShape = RoundedCornerShape(8.dp)
    val scratchAreaShape: CornerBasedShape = RoundedCornerShape(8.dp)
    // The transaction section header's inset and border, which it reads through LocalAppSizes.
    val padding: Dp = 16.dp
    val borderWidth: Dp = 1.dp

    fun small(): CornerBasedShape = small
    fun medium(): CornerBasedShape = medium
    fun large(): CornerBasedShape = large
    fun extraLarge(): CornerBasedShape = extraLarge
}

/** The current [Shapes]; a plain set where no screen provides one. */
val LocalShapes = staticCompositionLocalOf { Shapes() }

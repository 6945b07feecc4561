/*
 * Defines Typography, the set of text styles published through LocalTypography, and makes it a
 * TextStyles so readers typed either way see the same values. The styles that carry the TextStyles
 * scale names are overrides taken as constructor parameters. The secondary constructor copies
 * those fifteen from another TextStyles and leaves every other constructor style at its default.
 * The styles declared in the class body are not parameters, so neither constructor nor copy() can
 * change them, and because Typography is a data class their values take no part in equals,
 * hashCode or toString. Each function returns the style of its name, whether a parameter or a body
 * style.
 */
package app.ui.theme3

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.theme.TextStyles

/** The text styles the screens read through [LocalTypography]. */
@Immutable
data class Typography(
    override val headlineLarge: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    override val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    override val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Bold),
    override val bodyLarge: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    override val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    override val bodySmall: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    override val labelMedium: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    override val headlineMedium: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold),
    override val titleSmall: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    override val labelLarge: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    override val labelSmall: TextStyle = TextStyle(fontSize = 11.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val label: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val title: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val bodyStrong: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val bodyStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val captionStyle: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    override val displayMedium: TextStyle = TextStyle(fontSize = 36.sp, lineHeight = 44.sp, fontWeight = FontWeight.Bold),
    override val displaySmall: TextStyle = TextStyle(fontSize = 32.sp, lineHeight = 40.sp, fontWeight = FontWeight.Bold),
    override val headlineSmall: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold),
    val labelStyle: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val laneTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val linkMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val linkText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val sectionHeader: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val titleStyle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val bannerTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val bigParagraph: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val body3: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val bodyBold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val buttonText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val header: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val headerTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val heading: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val lgBold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val link: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val priceStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val promoCardLabel: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium),
    val sectionTitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val smBold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val subtitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val subtitle1: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    val subtitleStyle: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
    val tooltip: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    val xlBold: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
    override val displayLarge: TextStyle = TextStyle(fontSize = 40.sp, lineHeight = 48.sp, fontWeight = FontWeight.Bold),
) : TextStyles {
    /**
     * The type scale [AppTheme] resolves for the screen size ([app.layout.ScreenSpacingResolver]), under the scale's
     * names; the screens' other names keep their values. Readers that take the local as [TextStyles] read the same styles.
     */
    constructor(styles: TextStyles) : this(
        headlineLarge = styles.headlineLarge, titleLarge = styles.titleLarge, titleMedium = styles.titleMedium,
        bodyLarge = styles.bodyLarge, bodyMedium = styles.bodyMedium, bodySmall = styles.bodySmall,
        labelMedium = styles.labelMedium, headlineMedium = styles.headlineMedium, titleSmall = styles.titleSmall,
        labelLarge = styles.labelLarge, labelSmall = styles.labelSmall, displayMedium = styles.displayMedium,
        displaySmall = styles.displaySmall, headlineSmall = styles.headlineSmall, displayLarge = styles.displayLarge,
    )

    // These body styles are set the same way for every instance: Typography(styles).hintText is
    // 12.sp on a 16.sp line height whatever styles holds. A screen that needs another value for
    // one of them must change its initializer here.
    val actionText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    val hintText: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
    val itemTitle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
    val itemDescription: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    val snackbarText: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    // The toolbar buttons' tooltip text.
    val callout: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    // The function forms cover some body styles and some constructor styles. callout and
    // snackbarText have no function and are read as properties. actionText() and the other
    // body-style functions always return the fixed values above.
    fun actionText(): TextStyle = actionText
    fun hintText(): TextStyle = hintText
    fun itemTitle(): TextStyle = itemTitle
    fun itemDescription(): TextStyle = itemDescription
    // body() returns the body parameter, which the secondary constructor leaves at its 16.sp
    // default, while bodyLarge() returns the scale style passed in. Both are 16.sp on 24.sp by
    // default, but with a scale whose bodyLarge is 18.sp, body() stays 16.sp and bodyLarge() gives
    // 18.sp.
    fun body(): TextStyle = body
    fun bodyLarge(): TextStyle = bodyLarge
    fun bodyMedium(): TextStyle = bodyMedium
    fun bodySmall(): TextStyle = bodySmall
    fun bodyStyle(): TextStyle = bodyStyle
    fun button(): TextStyle = button
    // headline() and headlineMedium() both start as 24.sp bold on 30.sp, yet only headlineMedium
    // follows a TextStyles given to the secondary constructor, so the two differ once the scale
    // changes.
    fun headline(): TextStyle = headline
    fun headlineLarge(): TextStyle = headlineLarge
    fun headlineSmall(): TextStyle = headlineSmall
    fun label(): TextStyle = label
    fun labelLarge(): TextStyle = labelLarge
    fun labelSmall(): TextStyle = labelSmall
    fun labelStyle(): TextStyle = labelStyle
    fun linkMedium(): TextStyle = linkMedium
    fun sectionHeader(): TextStyle = sectionHeader
    // title() and titleStyle() return the fixed 18.sp bold default and are not scale names.
    // titleLarge(), titleMedium() and titleSmall() return the styles the scale supplies, which are
    // 22.sp, 16.sp and 14.sp by default.
    fun title(): TextStyle = title
    fun titleMedium(): TextStyle = titleMedium
    fun titleSmall(): TextStyle = titleSmall
    fun titleStyle(): TextStyle = titleStyle
    // displaySmall() is 32.sp bold on 40.sp by default and, as a scale name, follows the
    // TextStyles handed to the secondary constructor.
    fun displaySmall(): TextStyle = displaySmall
    fun headlineMedium(): TextStyle = headlineMedium
    fun titleLarge(): TextStyle = titleLarge
}

/**
 * Without a provider, reads get the Typography() defaults, so LocalTypography.current.bodyMedium
 * is 14.sp on 20.sp. A provider built with the secondary constructor changes only the scale names.
 * Because this is a static local, a new value recomposes all content under the provider.
 */
val LocalTypography = staticCompositionLocalOf { Typography() }

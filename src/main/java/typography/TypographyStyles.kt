/*
 * Builds each named text style once, when the object is first used, by copying the shared default
 * style and overriding six fields. Five of them come from a single TierTable tier: GAP becomes the
 * font size, KIND the weight, FACTOR the letter spacing, MODE the decoration and SPAN the line
 * height. The font family comes from FontDefaults.fontProvider(), called once per style during
 * that initialization. Any TextStyle field not listed keeps its value from the default style, and
 * AhMobileTypography reads these values to fill its roles.
 */
package typography

import font.FontDefaults
import app.tier.TierTable
import androidx.compose.ui.text.TextStyle
import ui.theme.DefaultTextStyles

/**
 * Text styles derived from the shared default style and the tier tokens.
 */
object TypographyStyles {
    /**
     * Uses tier 1 for all five token fields; when changing a role, switch every TIER argument
     * together so they still come from one tier.
     */
    val displayLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER1_GAP,
        fontWeight = TierTable.TIER1_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER1_FACTOR,
        textDecoration = TierTable.TIER1_MODE,
        lineHeight = TierTable.TIER1_SPAN
    )

    /**
     * Tier 4 tokens; the display roles use tiers 1, 4 and 19, so tier numbers do not follow role
     * order.
     */
    val displayMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER4_GAP,
        fontWeight = TierTable.TIER4_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER4_FACTOR,
        textDecoration = TierTable.TIER4_MODE,
        lineHeight = TierTable.TIER4_SPAN
    )

    /**
     * Tier 19 rather than a tier next to 4; headlineLarge carries on from here with tier 22.
     */
    val displaySmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER19_GAP,
        fontWeight = TierTable.TIER19_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER19_FACTOR,
        textDecoration = TierTable.TIER19_MODE,
        lineHeight = TierTable.TIER19_SPAN
    )

    /**
     * Tier 22, while headlineMedium and headlineSmall drop back to the lower tiers 7 and 10.
     */
    val headlineLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER22_GAP,
        fontWeight = TierTable.TIER22_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER22_FACTOR,
        textDecoration = TierTable.TIER22_MODE,
        lineHeight = TierTable.TIER22_SPAN
    )

    /**
     * Tier 7 tokens, three below headlineSmall's tier 10.
     */
    val headlineMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER7_GAP,
        fontWeight = TierTable.TIER7_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER7_FACTOR,
        textDecoration = TierTable.TIER7_MODE,
        lineHeight = TierTable.TIER7_SPAN
    )

    /**
     * Tier 10 tokens, the last of the headline roles.
     */
    val headlineSmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER10_GAP,
        fontWeight = TierTable.TIER10_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER10_FACTOR,
        textDecoration = TierTable.TIER10_MODE,
        lineHeight = TierTable.TIER10_SPAN
    )

    /**
     * Tier 13, followed by tier 16 for titleMedium, after which titleSmall jumps to tier 25.
     */
    val titleLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER13_GAP,
        fontWeight = TierTable.TIER13_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER13_FACTOR,
        textDecoration = TierTable.TIER13_MODE,
        lineHeight = TierTable.TIER13_SPAN
    )

    /**
     * Tier 16 tokens, three above titleLarge.
     */
    val titleMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER16_GAP,
        fontWeight = TierTable.TIER16_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER16_FACTOR,
        textDecoration = TierTable.TIER16_MODE,
        lineHeight = TierTable.TIER16_SPAN
    )

    /**
     * Tier 25 tokens, skipping the tiers 19 and 22 already used by displaySmall and headlineLarge.
     */
    val titleSmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER25_GAP,
        fontWeight = TierTable.TIER25_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER25_FACTOR,
        textDecoration = TierTable.TIER25_MODE,
        lineHeight = TierTable.TIER25_SPAN
    )

    /**
     * The body roles use tiers 28, 31 and 34, evenly three apart.
     */
    val bodyLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER28_GAP,
        fontWeight = TierTable.TIER28_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER28_FACTOR,
        textDecoration = TierTable.TIER28_MODE,
        lineHeight = TierTable.TIER28_SPAN
    )

    /**
     * Tier 31 tokens, between bodyLarge and bodySmall.
     */
    val bodyMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER31_GAP,
        fontWeight = TierTable.TIER31_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER31_FACTOR,
        textDecoration = TierTable.TIER31_MODE,
        lineHeight = TierTable.TIER31_SPAN
    )

    /**
     * Tier 34 tokens, the smallest of the body roles.
     */
    val bodySmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER34_GAP,
        fontWeight = TierTable.TIER34_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER34_FACTOR,
        textDecoration = TierTable.TIER34_MODE,
        lineHeight = TierTable.TIER34_SPAN
    )

    /**
     * The label roles use tiers 37 and 40; no labelSmall style is built in this object.
     */
    val labelLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER37_GAP,
        fontWeight = TierTable.TIER37_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER37_FACTOR,
        textDecoration = TierTable.TIER37_MODE,
        lineHeight = TierTable.TIER37_SPAN
    )

    /**
     * Tier 40 tokens, which makes this the highest tier this object reads.
     */
    val labelMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.TIER40_GAP,
        fontWeight = TierTable.TIER40_KIND,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.TIER40_FACTOR,
        textDecoration = TierTable.TIER40_MODE,
        lineHeight = TierTable.TIER40_SPAN
    )


}

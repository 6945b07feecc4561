/*
 * Builds named text styles by copying one default TextStyle and overriding size, weight, font
 * family, letter spacing, decoration and line height. Each style takes all five of its TierTable
 * values from a single tier, and each style calls FontDefaults.fontProvider() separately. Every
 * value is computed once, when the object is first accessed, and the resulting styles are
 * read-only vals.
 */
package app.theme

import app.tier.TierTable
import font.FontDefaults
import androidx.compose.ui.text.TextStyle
import ui.theme.DefaultTextStyles

object TypographyStyles {
    /**
     * Base for every style below; anything not passed to copy, such as color, is inherited from it
     * unchanged.
     */
    private val textStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE

    /**
     * All TierTable values come from tier 2; when editing, keep every field on one tier so the
     * style stays consistent.
     */
    val displayLarge =
        textStyle.copy(
            fontSize = TierTable.tier2Gap,
            fontWeight = TierTable.tier2Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier2Factor,
            textDecoration = TierTable.tier2Mode,
            lineHeight = TierTable.tier2Span,
        )

    /**
     * Tier 5 values; TabletTypography reuses this exact instance, so any change here also changes
     * that set.
     */
    val displayMedium =
        textStyle.copy(
            fontSize = TierTable.tier5Gap,
            fontWeight = TierTable.tier5Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier5Factor,
            textDecoration = TierTable.tier5Mode,
            lineHeight = TierTable.tier5Span,
        )

    /**
     * Tier 20 rather than the next number after 5; tier numbers do not follow the style order, so
     * look each one up by number.
     */
    val displaySmall =
        textStyle.copy(
            fontSize = TierTable.tier20Gap,
            fontWeight = TierTable.tier20Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier20Factor,
            textDecoration = TierTable.tier20Mode,
            lineHeight = TierTable.tier20Span,
        )

    /* Headline */
    val headlineLarge =
        textStyle.copy(
            fontSize = TierTable.tier23Gap,
            fontWeight = TierTable.tier23Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier23Factor,
            textDecoration = TierTable.tier23Mode,
            lineHeight = TierTable.tier23Span,
        )

    /**
     * Tier 8 supplies all five tier values, while fontProvider() is called again here rather than
     * shared between styles.
     */
    val headlineMedium =
        textStyle.copy(
            fontSize = TierTable.tier8Gap,
            fontWeight = TierTable.tier8Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier8Factor,
            textDecoration = TierTable.tier8Mode,
            lineHeight = TierTable.tier8Span,
        )

    /**
     * Tier 11; textDecoration also comes from the tier, so any underline or strike-through is
     * decided by TierTable, not the default style.
     */
    val headlineSmall =
        textStyle.copy(
            fontSize = TierTable.tier11Gap,
            fontWeight = TierTable.tier11Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier11Factor,
            textDecoration = TierTable.tier11Mode,
            lineHeight = TierTable.tier11Span,
        )

    /* Title */
    val titleLarge =
        textStyle.copy(
            fontSize = TierTable.tier14Gap,
            fontWeight = TierTable.tier14Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier14Factor,
            textDecoration = TierTable.tier14Mode,
            lineHeight = TierTable.tier14Span,
        )

    /**
     * Tier 17 values; lineHeight from the tier replaces whatever line height the default style
     * carried.
     */
    val titleMedium =
        textStyle.copy(
            fontSize = TierTable.tier17Gap,
            fontWeight = TierTable.tier17Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier17Factor,
            textDecoration = TierTable.tier17Mode,
            lineHeight = TierTable.tier17Span,
        )

    /**
     * Tier 26, outside the 8 to 17 run used by the neighbouring headline and title styles.
     */
    val titleSmall =
        textStyle.copy(
            fontSize = TierTable.tier26Gap,
            fontWeight = TierTable.tier26Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier26Factor,
            textDecoration = TierTable.tier26Mode,
            lineHeight = TierTable.tier26Span,
        )

    /* Body */
    val bodyLarge =
        textStyle.copy(
            fontSize = TierTable.tier29Gap,
            fontWeight = TierTable.tier29Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier29Factor,
            textDecoration = TierTable.tier29Mode,
            lineHeight = TierTable.tier29Span,
        )

    /**
     * Tier 32; like every style here, it is evaluated on first access to this object, reading
     * TierTable at that moment.
     */
    val bodyMedium =
        textStyle.copy(
            fontSize = TierTable.tier32Gap,
            fontWeight = TierTable.tier32Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier32Factor,
            textDecoration = TierTable.tier32Mode,
            lineHeight = TierTable.tier32Span,
        )

    /**
     * Tier 35; letterSpacing is taken from the tier's Factor value and fontSize from its Gap
     * value.
     */
    val bodySmall =
        textStyle.copy(
            fontSize = TierTable.tier35Gap,
            fontWeight = TierTable.tier35Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier35Factor,
            textDecoration = TierTable.tier35Mode,
            lineHeight = TierTable.tier35Span,
        )

    /* Label */
    val labelLarge =
        textStyle.copy(
            fontSize = TierTable.tier38Gap,
            fontWeight = TierTable.tier38Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier38Factor,
            textDecoration = TierTable.tier38Mode,
            lineHeight = TierTable.tier38Span,
        )

    /**
     * Tier 41, the highest tier used, and the style exposed through TabletTypography.labelMedium.
     */
    val labelMedium =
        textStyle.copy(
            fontSize = TierTable.tier41Gap,
            fontWeight = TierTable.tier41Kind,
            fontFamily = FontDefaults.fontProvider(),
            letterSpacing = TierTable.tier41Factor,
            textDecoration = TierTable.tier41Mode,
            lineHeight = TierTable.tier41Span,
        )
}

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
     * Each style starts from DEFAULT_TEXT_STYLE and overrides only these six fields, so anything
     * else set on the default style carries through unchanged.
     */
    val displayLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier1Gap,
        fontWeight = TierTable.tier1Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier1Factor,
        textDecoration = TierTable.tier1Mode,
        lineHeight = TierTable.tier1Span
    )

    /**
     * The tier numbers are not in order of role, so the tier to use cannot be worked out from a
     * style's position in the list.
     */
    val displayMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier4Gap,
        fontWeight = TierTable.tier4Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier4Factor,
        textDecoration = TierTable.tier4Mode,
        lineHeight = TierTable.tier4Span
    )

    val displaySmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier19Gap,
        fontWeight = TierTable.tier19Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier19Factor,
        textDecoration = TierTable.tier19Mode,
        lineHeight = TierTable.tier19Span
    )

    val headlineLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier22Gap,
        fontWeight = TierTable.tier22Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier22Factor,
        textDecoration = TierTable.tier22Mode,
        lineHeight = TierTable.tier22Span
    )

    val headlineMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier7Gap,
        fontWeight = TierTable.tier7Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier7Factor,
        textDecoration = TierTable.tier7Mode,
        lineHeight = TierTable.tier7Span
    )

    val headlineSmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier10Gap,
        fontWeight = TierTable.tier10Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier10Factor,
        textDecoration = TierTable.tier10Mode,
        lineHeight = TierTable.tier10Span
    )

    val titleLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier13Gap,
        fontWeight = TierTable.tier13Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier13Factor,
        textDecoration = TierTable.tier13Mode,
        lineHeight = TierTable.tier13Span
    )

    val titleMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier16Gap,
        fontWeight = TierTable.tier16Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier16Factor,
        textDecoration = TierTable.tier16Mode,
        lineHeight = TierTable.tier16Span
    )

    val titleSmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier25Gap,
        fontWeight = TierTable.tier25Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier25Factor,
        textDecoration = TierTable.tier25Mode,
        lineHeight = TierTable.tier25Span
    )

    /**
     * The body styles use tiers 28, 31 and 34, and the label styles go on with 37 and 40, three
     * apart each time.
     */
    val bodyLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier28Gap,
        fontWeight = TierTable.tier28Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier28Factor,
        textDecoration = TierTable.tier28Mode,
        lineHeight = TierTable.tier28Span
    )

    val bodyMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier31Gap,
        fontWeight = TierTable.tier31Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier31Factor,
        textDecoration = TierTable.tier31Mode,
        lineHeight = TierTable.tier31Span
    )

    val bodySmall: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier34Gap,
        fontWeight = TierTable.tier34Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier34Factor,
        textDecoration = TierTable.tier34Mode,
        lineHeight = TierTable.tier34Span
    )

    val labelLarge: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier37Gap,
        fontWeight = TierTable.tier37Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier37Factor,
        textDecoration = TierTable.tier37Mode,
        lineHeight = TierTable.tier37Span
    )

    val labelMedium: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier40Gap,
        fontWeight = TierTable.tier40Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier40Factor,
        textDecoration = TierTable.tier40Mode,
        lineHeight = TierTable.tier40Span
    )


}

/*
 * Builds the fourteen desktop text styles that AhDesktopTypography assigns to its Material roles.
 * Each style copies the default text style and overrides the same six attributes from one
 * TierTable tier, so every other attribute stays as the default style has it. The tiers used run
 * from 3 to 42 in steps of three, and each tier serves exactly one style. The values are computed
 * once, when the object is first accessed, with a separate FontDefaults.fontProvider() call per
 * style, and AhDesktopTypography reads them when it is itself initialised.
 */
package app.ui.typography

import app.tier.TierTable
import font.FontDefaults
import androidx.compose.ui.text.TextStyle
import ui.theme.DefaultTextStyles

/**
 * Desktop text styles: the default style with size, weight, font family, spacing, decoration and line height
 * taken from the tier table.
 */
object TypographyStyles {
    /**
     * Backs both displayLarge and headlineSmall, the only style serving two roles, so a change
     * here moves both. All six fields read tier 3; changing the tier of one field alone would mix
     * two tiers in one style, unlike every other style here.
     */
    val heading1: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier3Gap,
        fontWeight = TierTable.tier3Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier3Factor,
        textDecoration = TierTable.tier3Mode,
        lineHeight = TierTable.tier3Span,
    )
    /**
     * Backs the titleMedium role, from tier 6.
     */
    val heading2: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier6Gap,
        fontWeight = TierTable.tier6Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier6Factor,
        textDecoration = TierTable.tier6Mode,
        lineHeight = TierTable.tier6Span,
    )
    /**
     * Backs the labelSmall role, from tier 21.
     */
    val heading3: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier21Gap,
        fontWeight = TierTable.tier21Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier21Factor,
        textDecoration = TierTable.tier21Mode,
        lineHeight = TierTable.tier21Span,
    )
    /**
     * Backs the labelLarge role, from tier 24.
     */
    val heading4: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier24Gap,
        fontWeight = TierTable.tier24Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier24Factor,
        textDecoration = TierTable.tier24Mode,
        lineHeight = TierTable.tier24Span,
    )
    /**
     * Backs the headlineLarge role, from tier 9.
     */
    val subtitle1: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier9Gap,
        fontWeight = TierTable.tier9Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier9Factor,
        textDecoration = TierTable.tier9Mode,
        lineHeight = TierTable.tier9Span,
    )
    /**
     * Backs the bodySmall role, from tier 12.
     */
    val body1: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier12Gap,
        fontWeight = TierTable.tier12Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier12Factor,
        textDecoration = TierTable.tier12Mode,
        lineHeight = TierTable.tier12Span,
    )
    /**
     * Backs the titleSmall role, from tier 15.
     */
    val body2: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier15Gap,
        fontWeight = TierTable.tier15Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier15Factor,
        textDecoration = TierTable.tier15Mode,
        lineHeight = TierTable.tier15Span,
    )
    /**
     * Backs the titleLarge role, from tier 18.
     */
    val button: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier18Gap,
        fontWeight = TierTable.tier18Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier18Factor,
        textDecoration = TierTable.tier18Mode,
        lineHeight = TierTable.tier18Span,
    )
    /**
     * Backs the bodyMedium role, from tier 27.
     */
    val caption: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier27Gap,
        fontWeight = TierTable.tier27Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier27Factor,
        textDecoration = TierTable.tier27Mode,
        lineHeight = TierTable.tier27Span,
    )
    /**
     * Backs the headlineMedium role, from tier 30.
     */
    val overline: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier30Gap,
        fontWeight = TierTable.tier30Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier30Factor,
        textDecoration = TierTable.tier30Mode,
        lineHeight = TierTable.tier30Span,
    )
    /**
     * Backs the displaySmall role, from tier 33.
     */
    val label1: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier33Gap,
        fontWeight = TierTable.tier33Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier33Factor,
        textDecoration = TierTable.tier33Mode,
        lineHeight = TierTable.tier33Span,
    )
    /**
     * Backs the bodyLarge role, from tier 36.
     */
    val label2: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier36Gap,
        fontWeight = TierTable.tier36Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier36Factor,
        textDecoration = TierTable.tier36Mode,
        lineHeight = TierTable.tier36Span,
    )
    /**
     * Backs the labelMedium role, from tier 39.
     */
    val bodyStrong: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier39Gap,
        fontWeight = TierTable.tier39Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier39Factor,
        textDecoration = TierTable.tier39Mode,
        lineHeight = TierTable.tier39Span,
    )
    /**
     * Backs the displayMedium role and takes the highest tier used, 42.
     */
    val display: TextStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE.copy(
        fontSize = TierTable.tier42Gap,
        fontWeight = TierTable.tier42Kind,
        fontFamily = FontDefaults.fontProvider(),
        letterSpacing = TierTable.tier42Factor,
        textDecoration = TierTable.tier42Mode,
        lineHeight = TierTable.tier42Span,
    )
}

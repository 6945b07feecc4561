package app.theme

import app.tier.TierTable
import font.FontDefaults
import androidx.compose.ui.text.TextStyle
import ui.theme.DefaultTextStyles

/**
 * Each style is built once, on first access to this object, from the same base style and the
 * default font provider.
 */
object TypographyStyles {
    /**
     * Every style below starts from this one base style; changing it changes all of them at once.
     */
    private val textStyle = DefaultTextStyles.DEFAULT_TEXT_STYLE

    /**
     * Each style takes all five values from one TierTable row, matched by the number in the names;
     * mixing rows would combine settings from different tiers.
     */
    val displayLarge =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier2Gap,
            tierValue = TierTable.tier2Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier2Factor,
            baselineShift = TierTable.tier2Mode,
            tab = TierTable.tier2Span,
        )

    /**
     * Uses only the tier5 row.
     */
    val displayMedium =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier5Gap,
            tierValue = TierTable.tier5Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier5Factor,
            baselineShift = TierTable.tier5Mode,
            tab = TierTable.tier5Span,
        )

    /**
     * Uses only the tier20 row.
     */
    val displaySmall =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier20Gap,
            tierValue = TierTable.tier20Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier20Factor,
            baselineShift = TierTable.tier20Mode,
            tab = TierTable.tier20Span,
        )

    /* Headline */
    val headlineLarge =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier23Gap,
            tierValue = TierTable.tier23Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier23Factor,
            baselineShift = TierTable.tier23Mode,
            tab = TierTable.tier23Span,
        )

    /**
     * Uses only the tier8 row.
     */
    val headlineMedium =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier8Gap,
            tierValue = TierTable.tier8Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier8Factor,
            baselineShift = TierTable.tier8Mode,
            tab = TierTable.tier8Span,
        )

    /**
     * Uses only the tier11 row.
     */
    val headlineSmall =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier11Gap,
            tierValue = TierTable.tier11Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier11Factor,
            baselineShift = TierTable.tier11Mode,
            tab = TierTable.tier11Span,
        )

    /* Title */
    val titleLarge =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier14Gap,
            tierValue = TierTable.tier14Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier14Factor,
            baselineShift = TierTable.tier14Mode,
            tab = TierTable.tier14Span,
        )

    /**
     * Uses only the tier17 row.
     */
    val titleMedium =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier17Gap,
            tierValue = TierTable.tier17Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier17Factor,
            baselineShift = TierTable.tier17Mode,
            tab = TierTable.tier17Span,
        )

    /**
     * Uses only the tier26 row.
     */
    val titleSmall =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier26Gap,
            tierValue = TierTable.tier26Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier26Factor,
            baselineShift = TierTable.tier26Mode,
            tab = TierTable.tier26Span,
        )

    /* Body */
    val bodyLarge =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier29Gap,
            tierValue = TierTable.tier29Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier29Factor,
            baselineShift = TierTable.tier29Mode,
            tab = TierTable.tier29Span,
        )

    /**
     * Uses only the tier32 row.
     */
    val bodyMedium =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier32Gap,
            tierValue = TierTable.tier32Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier32Factor,
            baselineShift = TierTable.tier32Mode,
            tab = TierTable.tier32Span,
        )

    /**
     * Uses only the tier35 row.
     */
    val bodySmall =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier35Gap,
            tierValue = TierTable.tier35Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier35Factor,
            baselineShift = TierTable.tier35Mode,
            tab = TierTable.tier35Span,
        )

    /* Label */
    val labelLarge =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier38Gap,
            tierValue = TierTable.tier38Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier38Factor,
            baselineShift = TierTable.tier38Mode,
            tab = TierTable.tier38Span,
        )

    /**
     * Uses only the tier41 row; no smaller label style is defined here.
     */
    val labelMedium =
        TextStyle.create(
            textStyle,
            tier = TierTable.tier41Gap,
            tierValue = TierTable.tier41Kind,
            typeface = FontDefaults.defaultFontProvider(),
            textBaseline = TierTable.tier41Factor,
            baselineShift = TierTable.tier41Mode,
            tab = TierTable.tier41Span,
        )
}

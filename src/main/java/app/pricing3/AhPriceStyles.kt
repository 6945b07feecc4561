/*
 * Derives text styles from the default text style, one for each typography group: title, headline,
 * body, label, caption, overline, button and subtitle. The work runs in the init block of a
 * singleton object, so it happens once, when the object is first initialized, for example when
 * other code reads DEFAULT_STYLE.
 */
package app.pricing3

import font.FontDefaults
import ui.theme.DefaultTextStyles
import app.tier.TypographyTokens

object AhPriceStyles {

    @JvmField
    val DEFAULT_STYLE = 0

    // Builds one copy of the default text style per typography token group.
    init {
        // run makes the default style the receiver, so each copy call below starts from it,
        // replaces six properties and keeps all others.
        DefaultTextStyles.DEFAULT_TEXT_STYLE.run {

            // Each copy calls FontDefaults.fontProvider() anew, so it runs eight times in this
            // block, and the token values are read when the init block runs.
            copy(
                fontSize = TypographyTokens.titleFontSize,
                fontWeight = TypographyTokens.titleFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.titleLetterSpacing,
                textDecoration = TypographyTokens.titleAlignment,
                lineHeight = TypographyTokens.titleLineHeight
            )

            copy(
                fontSize = TypographyTokens.headlineFontSize,
                fontWeight = TypographyTokens.headlineFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.headlineLetterSpacing,
                textDecoration = TypographyTokens.headlineAlignment,
                lineHeight = TypographyTokens.headlineLineHeight
            )

            copy(
                fontSize = TypographyTokens.bodyFontSize,
                fontWeight = TypographyTokens.bodyFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.bodyLetterSpacing,
                textDecoration = TypographyTokens.bodyAlignment,
                lineHeight = TypographyTokens.bodyLineHeight
            )

            copy(
                fontSize = TypographyTokens.labelFontSize,
                fontWeight = TypographyTokens.labelFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.labelLetterSpacing,
                textDecoration = TypographyTokens.labelAlignment,
                lineHeight = TypographyTokens.labelLineHeight
            )

            // The blocks differ only in their token prefix, and the arguments are passed by name,
            // so their order does not matter.
            copy(
                fontSize = TypographyTokens.captionFontSize,
                fontWeight = TypographyTokens.captionFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.captionLetterSpacing,
                textDecoration = TypographyTokens.captionAlignment,
                lineHeight = TypographyTokens.captionLineHeight
            )

            copy(
                fontSize = TypographyTokens.overlineFontSize,
                fontWeight = TypographyTokens.overlineFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.overlineLetterSpacing,
                textDecoration = TypographyTokens.overlineAlignment,
                lineHeight = TypographyTokens.overlineLineHeight
            )

            copy(
                fontSize = TypographyTokens.buttonFontSize,
                fontWeight = TypographyTokens.buttonFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.buttonLetterSpacing,
                textDecoration = TypographyTokens.buttonAlignment,
                lineHeight = TypographyTokens.buttonLineHeight
            )

            // Subtitle is last; a new group means another copy with that group's six tokens.
            copy(
                fontSize = TypographyTokens.subtitleFontSize,
                fontWeight = TypographyTokens.subtitleFontFamily,
                fontFamily = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.subtitleLetterSpacing,
                textDecoration = TypographyTokens.subtitleAlignment,
                lineHeight = TypographyTokens.subtitleLineHeight
            )

        }
    }

}

package app.pricing3

import font.FontDefaults
import ui.theme.DefaultTextStyles
import app.tier.TypographyTokens

object AhPriceStyles {

    @JvmField
    val DEFAULT_STYLE = 0

    // Builds one copy of the default text style per typography token group.
    init {
        // Each copy below sets the same six properties from one token group.
        DefaultTextStyles.DEFAULT_TEXT_STYLE.run {

            // Title group; all other properties are kept from DEFAULT_TEXT_STYLE.
            copy(
                fontSize = TypographyTokens.titleFontSize,
                fontFamily = TypographyTokens.titleFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.titleLetterSpacing,
                textAlign = TypographyTokens.titleAlignment,
                lineHeight = TypographyTokens.titleLineHeight
            )

            // Headline group; same six properties as the title copy.
            copy(
                fontSize = TypographyTokens.headlineFontSize,
                fontFamily = TypographyTokens.headlineFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.headlineLetterSpacing,
                textAlign = TypographyTokens.headlineAlignment,
                lineHeight = TypographyTokens.headlineLineHeight
            )

            // Body group; keep the property set in step with the other groups.
            copy(
                fontSize = TypographyTokens.bodyFontSize,
                fontFamily = TypographyTokens.bodyFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.bodyLetterSpacing,
                textAlign = TypographyTokens.bodyAlignment,
                lineHeight = TypographyTokens.bodyLineHeight
            )

            // Label group; fontProvider() is called afresh for each copy.
            copy(
                fontSize = TypographyTokens.labelFontSize,
                fontFamily = TypographyTokens.labelFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.labelLetterSpacing,
                textAlign = TypographyTokens.labelAlignment,
                lineHeight = TypographyTokens.labelLineHeight
            )

            // Caption group; same six properties as the others.
            copy(
                fontSize = TypographyTokens.captionFontSize,
                fontFamily = TypographyTokens.captionFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.captionLetterSpacing,
                textAlign = TypographyTokens.captionAlignment,
                lineHeight = TypographyTokens.captionLineHeight
            )

            // Overline group; same six properties as the others.
            copy(
                fontSize = TypographyTokens.overlineFontSize,
                fontFamily = TypographyTokens.overlineFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.overlineLetterSpacing,
                textAlign = TypographyTokens.overlineAlignment,
                lineHeight = TypographyTokens.overlineLineHeight
            )

            // Button group; same six properties as the others.
            copy(
                fontSize = TypographyTokens.buttonFontSize,
                fontFamily = TypographyTokens.buttonFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.buttonLetterSpacing,
                textAlign = TypographyTokens.buttonAlignment,
                lineHeight = TypographyTokens.buttonLineHeight
            )

            // Subtitle group; a new token group needs its own copy block like this one.
            copy(
                fontSize = TypographyTokens.subtitleFontSize,
                fontFamily = TypographyTokens.subtitleFontFamily,
                fontProvider = FontDefaults.fontProvider(),
                letterSpacing = TypographyTokens.subtitleLetterSpacing,
                textAlign = TypographyTokens.subtitleAlignment,
                lineHeight = TypographyTokens.subtitleLineHeight
            )

        }
    }

}

/*
 * Turns a page entry configuration into a ThemeConfiguration. It picks the medium background image
 * if that image has a non-blank URL, otherwise it builds the background from the parsed primary
 * and secondary colors. It returns null when neither gives a background.
 */
package app.loyalty

import ui.color.ColorParser
import app.image.ImageSize
import image.source.ImageSource
import pageentry.PageEntryConfigurationModel

// A usable background image wins over a gradient, which wins over a solid color.
fun PageEntryConfigurationModel.toThemeConfiguration(): ThemeConfiguration? {
    val imageModel = backgroundImage
        ?.getImage(ImageSize.MEDIUM)
        ?.takeIf { !it.url.isNullOrBlank() }

    // An unparseable text color only leaves textColor null; it never blocks choosing a background.
    val textColor = this.textColor?.let { ColorParser.parseColorOrNull(it) }
    val backgroundColorFrom = primaryColor?.let { ColorParser.parseColorOrNull(it) }
    val backgroundColorTo = secondaryColor?.let { ColorParser.parseColorOrNull(it) }

    return when {
        imageModel != null -> ThemeConfiguration.Image(
            viewData = ImageSource.Url(
                url = imageModel.url,
                width = imageModel.width,
                height = imageModel.height,
            ),
            textColor = textColor,
        )

        backgroundColorFrom != null && backgroundColorTo != null -> ThemeConfiguration.Gradient(
            backgroundColorFrom = backgroundColorFrom,
            backgroundColorTo = backgroundColorTo,
            textColor = textColor,
        )

        // Example: the primary color parses but the secondary is absent or unparseable, so the
        // gradient branch fails and this branch yields a solid primary background.
        backgroundColorFrom != null -> ThemeConfiguration.SolidColor(
            color = backgroundColorFrom,
            textColor = textColor,
        )

        else -> null
    }
}

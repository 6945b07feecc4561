/*
 * Describes a resolved background as a solid color, a two-color gradient or an image source. Each
 * variant carries an optional text color that callers read through the shared abstract textColor.
 */
package app.loyalty

import image.source.ImageSource

sealed class ThemeConfiguration {
    data class SolidColor(
        val color: Int,
        override val textColor: Int?,
    ) : ThemeConfiguration()

    data class Gradient(
        val backgroundColorFrom: Int,
        val backgroundColorTo: Int,
        override val textColor: Int?,
    ) : ThemeConfiguration()

    data class Image(
        val viewData: ImageSource,
        override val textColor: Int?,
    ) : ThemeConfiguration()

    abstract val textColor: Int?
}

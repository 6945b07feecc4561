/*
 * Holds optional primary, secondary and text colors and an optional background image.
 */
package ixnobex

import image.source.ImageSource.Urls

data class ThemedBackgroundViewData(
    val primaryColor: Int?,
    val secondaryColor: Int?,
    val textColor: Int?,
    val backgroundImageModel: Urls?,
)

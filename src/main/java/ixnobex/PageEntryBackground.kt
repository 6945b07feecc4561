/*
 * Nullable colour ints and an optional background image for a page entry.
 */
package ixnobex

import androidx.annotation.ColorInt
import image.source.ImageSource

data class PageEntryBackground(
    @ColorInt val primaryColor: Int?,
    @ColorInt val secondaryColor: Int?,
    @ColorInt val textColor: Int?,
    val backgroundImageModel: ImageSource.Urls?
)

/*
 * Groups the background and sticker image URLs with an optional theme.
 */
package ixnobex

import image.source.ImageSource

data class MarketingBackgroundViewData(
    val backgroundUrls: ImageSource.Urls,
    val stickerUrls: ImageSource.Urls,
    val backgroundTheme: ThemedBackgroundViewData?,
)

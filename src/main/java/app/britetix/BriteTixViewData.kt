/*
 * Carries the banner's title, analytics and creative identifiers, link target, banner and sticker
 * images, and optional theme.
 */
package app.britetix

import image.source.ImageSource
import ixnobex.ThemedBackgroundViewData

data class BriteTixViewData(
    val id: String,
    val title: String,
    val titleAnalytics: String,
    val creativeId: String,
    val creativeUrl: String,
    val link: Link,
    val images: ImageSource.Urls,
    val stickers: ImageSource.Urls,
    val theme: ThemedBackgroundViewData?,
)

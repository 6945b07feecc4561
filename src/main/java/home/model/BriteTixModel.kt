/*
 * Immutable value that pairs an item's text, theme settings and image and sticker variants with
 * the link it opens; equality and copy come from the data class.
 */
package home.model

import app.deeplink.DestinationLink
import app.image.VariantImageMap
import pageentry.PageEntryConfigurationModel

data class BriteTixModel(
    val id: String,
    val title: String,
    val titleAnalytics: String,
    val creativeId: String,
    val theme: String,
    val themesConfiguration: PageEntryConfigurationModel?,
    val link: DestinationLink,
    val images: VariantImageMap,
    val stickers: VariantImageMap,
    val targetedHeaders: String?,
)

/*
 * Holds one mobile page entry: a link with its link type and external flag, display texts with
 * optional analytics variants, a theme, a campaign tag and a document UUID. It also holds two
 * image lists whose items each pair a __typename with a ContentMobileImageSetBasic.
 */
package app.ixnobex

import app.model4.LinkType

data class ContentMobilePageEntryFragment(
    val link: String,
    val linkType: LinkType,
    val isExternalLink: Boolean,
    val title: String,
    val titleAnalytics: String?,
    val subtitle: String?,
    val subtitleAnalytics: String?,
    val theme: String?,
    val images: List<Image>,
    val stickerImages: List<StickerImage>,
    val campaignTag: String?,
    val documentUUID: String,
) {
    data class StickerImage(
        val __typename: String,
        val contentMobileImageSetBasic: ContentMobileImageSetBasic,
    )

    data class Image(
        val __typename: String,
        val contentMobileImageSetBasic: ContentMobileImageSetBasic,
    )
}

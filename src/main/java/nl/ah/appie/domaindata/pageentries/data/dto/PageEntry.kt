/*
 * Describes one entry of a page: a link with its type and an external flag, display and analytics
 * titles, images keyed per variant, sticker images, an optional subtitle, theme and campaign tag,
 * and a document id. equals, hashCode and toString are written out over all twelve fields in
 * declaration order, so any field added later must be added to all three by hand.
 * subtitleAnalytics is nullable but has no default, so callers must always pass it, unlike
 * subtitle, theme and campaignTag.
 */
package nl.ah.appie.domaindata.pageentries.data.dto

import app.image.ImageModel

import app.image.VariantImageMap

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class PageEntry (
        val link: String,
        val linkType: LinkType,
        val isExternalLink: Boolean,
        val title: String,
        val titleAnalytics: String,
        val images: VariantImageMap,
        val stickerImages: List<ImageModel>,
        val subtitle: String? = null,
        val subtitleAnalytics: String?,
        val theme: String? = null,
        val campaignTag: String? = null,
        val documentUUID: String,
) {

    /**
     * Every constant has a JsonName equal to its own name, so a JSON value such as "RECIPE" reads
     * as RECIPE.
     */
    @Keep
    enum class LinkType {
        @JsonName("THEME_PAGE")
        THEME_PAGE,
        @JsonName("WEBFLOW")
        WEBFLOW,
        @JsonName("URL")
        URL,
        @JsonName("PRODUCT_SHELF")
        PRODUCT_SHELF,
        @JsonName("RECIPE")
        RECIPE,
        @JsonName("DEEPLINK")
        DEEPLINK,
        @JsonName("UNKNOWN")
        UNKNOWN;
    }

    override fun equals(other: Any?): Boolean {
        // images and stickerImages are compared with their own equals, so whether two entries
        // match depends on VariantImageMap and ImageModel equality.
        return if (this === other) true else other is PageEntry &&
                link == other.link &&
                linkType == other.linkType &&
                isExternalLink == other.isExternalLink &&
                title == other.title &&
                titleAnalytics == other.titleAnalytics &&
                images == other.images &&
                stickerImages == other.stickerImages &&
                subtitle == other.subtitle &&
                subtitleAnalytics == other.subtitleAnalytics &&
                theme == other.theme &&
                campaignTag == other.campaignTag &&
                documentUUID == other.documentUUID
    }

    override fun hashCode(): Int {
        var result = link.hashCode()
        result = result * 31 + linkType.hashCode()
        // A JVM Boolean hashes to 1231 for true and 1237 for false, so the external flag always
        // changes the result.
        result = result * 31 + isExternalLink.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + titleAnalytics.hashCode()
        result = result * 31 + images.hashCode()
        result = result * 31 + stickerImages.hashCode()
        // Each nullable field adds 0 when it is null before the next multiply by 31.
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (subtitleAnalytics?.hashCode() ?: 0)
        result = result * 31 + (theme?.hashCode() ?: 0)
        result = result * 31 + (campaignTag?.hashCode() ?: 0)
        result = result * 31 + documentUUID.hashCode()
        return result
    }

    override fun toString(): String {
        return (
                "PageEntry(link=" +
                        link + ", linkType=" + linkType + ", isExternalLink=" + isExternalLink + ", title=" + title + ", titleAnalytics=" + titleAnalytics + ", images=" + images + ", stickerImages=" + stickerImages + ", subtitle=" + subtitle + ", subtitleAnalytics=" + subtitleAnalytics + ", theme=" + theme + ", campaignTag=" + campaignTag + ", documentUUID=" + documentUUID + ")")
    }
}

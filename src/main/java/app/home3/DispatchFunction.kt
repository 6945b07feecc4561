/*
 * Builds a rich-content detail model from a query result by choosing the detail at position
 * priority among the items that have one; the docs argument is not read. A link is kept only when
 * both its url and title are non-empty. Media comes from the first present of image, YouTube or
 * selnoRix.
 */
package app.home3

import app.zalbebex.ZalbeBexMedia
import app.zalbebex.ZalbeBexRichContentDetailModel
import app.zalbebex.ZalbeBexRichContentLinkModel
import app.graphql3.ZalbeBexRichContentDetailQuery
import app.content4.mapSelnoRix
import app.content4.mapImage
import app.content4.mapYouTube

class DispatchFunction(private val priority: Int) :
    (ZalbeBexRichContentDetailQuery.RichContentData, List<*>) -> Any? {

    override fun invoke(
        data: ZalbeBexRichContentDetailQuery.RichContentData,
        docs: List<*>
    ): Any? {
        // With no items list, no model is built.
        val items = data.richContent?.items ?: return null
        // Picks the detail at the given position among the items that have one
        val content = items.mapNotNull { it.detail }.getOrNull(priority)?.content ?: return null
        val productIds = content.products.map { it.id }

        var link: ZalbeBexRichContentLinkModel? = null
        val linkData = content.link
        if (linkData != null) {
            val url = linkData.url
            if (!url.isNullOrEmpty()) {
                val title = linkData.title
                if (!title.isNullOrEmpty()) {
                    link = ZalbeBexRichContentLinkModel(title, url)
                }
            }
        }

        var media: ZalbeBexMedia? = null
        val mediaData = content.media
        if (mediaData != null) {
            val image = mediaData.image
            if (image != null) {
                // Image takes precedence even when youTube or selnoRix is also set.
                media = mapImage(image)
            } else {
                val youTube = mediaData.youTube
                if (youTube != null) {
                    media = mapYouTube(youTube)
                } else {
                    val selnoRix = mediaData.selnoRix
                    if (selnoRix != null) {
                        media = mapSelnoRix(selnoRix)
                    }
                }
            }
        }

        return ZalbeBexRichContentDetailModel(content.title, content.text, productIds, link, media)
    }
}

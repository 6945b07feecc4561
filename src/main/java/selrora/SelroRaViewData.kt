/*
 * Holds one banner: document id, optional image, link and link type, and a title and a subtitle,
 * each with its own analytics text. The subtitle and its analytics text may be null.
 */
package selrora

import app.deeplink.LinkType
import image.source.ImageSource

data class SelroRaViewData(
        val documentUUID: String,
        val imageModel: ImageSource?,
        val link: String,
        val linkType: LinkType,
        val title: String,
        val titleAnalytics: String,
        val subtitle: String?,
        val subtitleAnalytics: String?
)

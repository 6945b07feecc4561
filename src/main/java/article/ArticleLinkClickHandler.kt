/*
 * Turns a URL clicked inside a paragraph into a call to the article link callback, adding the
 * article's document UUID and that paragraph's analytics title and subtitle.
 */
package article

import ixnobex.ArticleLaneViewData
import ixnobex.ComponentViewData

class ArticleLinkClickHandler(
    val handler: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        url: String
    ) -> Unit,
    val articleData: ArticleLaneViewData,
    val linkBlock: ComponentViewData.ParagraphViewData
) : (String) -> Unit {

    override fun invoke(url: String) {
        handler(
            articleData.documentUUID,
            linkBlock.titleAnalytics,
            linkBlock.subtitleAnalytics,
            url
        )
    }
}

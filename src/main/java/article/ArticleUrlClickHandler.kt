/*
 * Forwards a URL clicked in a list to the article link callback, with label as title and the
 * stored url as subtitle. Inside invoke the parameter shadows the property, hence this.url.
 */
package article

import ixnobex.ArticleLaneViewData

class ArticleUrlClickHandler(
    val handler: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        url: String
    ) -> Unit,
    val articleData: ArticleLaneViewData,
    val label: String?,
    val url: String?
) : (String) -> Unit {

    override fun invoke(url: String) {
        handler(
            articleData.documentUUID,
            label,
            this.url,
            url
        )
    }
}

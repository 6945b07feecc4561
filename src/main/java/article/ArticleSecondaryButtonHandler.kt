/*
 * Adapts a secondary button click to the article callback by adding the document UUID. It passes
 * label and url in the title and subtitle slots, filled by ArticleContent from the first
 * paragraph.
 */
package article

import ixnobex.ArticleLaneViewData
import ixnobex.SecondaryButtonViewData

class ArticleSecondaryButtonHandler(
    val handler: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        data: SecondaryButtonViewData
    ) -> Unit,
    val articleData: ArticleLaneViewData,
    val label: String?,
    val url: String?
) : (SecondaryButtonViewData) -> Unit {
    override fun invoke(secondaryButtonViewData: SecondaryButtonViewData) {
        handler(
            articleData.documentUUID,
            label,
            url,
            secondaryButtonViewData
        )
    }
}

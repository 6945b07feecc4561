/*
 * Adapts a primary button click to the article callback by adding the document UUID. It passes
 * label and url as the title and subtitle arguments, which ArticleContent fills from the first
 * paragraph's analytics strings.
 */
package article

import ixnobex.ArticleLaneViewData
import ixnobex.PrimaryButtonViewData

class ArticlePrimaryButtonHandler(
    val handler: (
        documentUuid: String,
        title: String?,
        subtitle: String?,
        data: PrimaryButtonViewData
    ) -> Unit,
    val articleData: ArticleLaneViewData,
    val label: String?,
    val url: String?
) : (Boolean, PrimaryButtonViewData) -> Unit {
    override fun invoke(
        isLoggedOut: Boolean,
        primaryButtonViewData: PrimaryButtonViewData
    ) {
        handler(
            articleData.documentUUID,
            label,
            url,
            primaryButtonViewData
        )
    }
}

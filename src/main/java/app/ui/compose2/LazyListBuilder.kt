/*
 * When invoked on a LazyListScope, adds the cardImage entries first and then one item per element
 * of items. ItemIndexMapper supplies each item's content type, and SectionItemContent draws each
 * item with both click callbacks.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import cards.cardImage

class LazyListBuilder(
    val items: List<SectionDtoModel>,
    val onItemClick: (SectionDtoModel) -> Unit,
    val onItemSelected: (SectionDtoModel) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        cardImage(scope, null, Alternative.ArticleIconsHolder, 3)

        // One lazy item per entry of the list
        val size = items.size
        val contentType = ItemIndexMapper(items, DefaultContentType)
        val itemContent = SectionItemContent(items, onItemClick, onItemSelected)
        // Keys are null, so lazy items are identified by their position.
        scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
    }
}

/*
 * Fills the lazy grid with one header item, spanned by SummaryItemSpan and rendering
 * GridItemContent, followed by one entry for each element of success.items. The key, span, content
 * type and content callbacks all index into that same items list, so the count given to the grid
 * must equal items.size.
 */
package app.quatevel.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.quatevel.state.QuateVelState
import app.designsystem.item.ItemActions

class LazyGridContentBuilder(
    val success: QuateVelState.Success,
    val spacing: Float,
    val onItemClick: (Int) -> Unit,
    val itemFactory: OfferItemFactory,
    val actions: ItemActions,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        val headerSpan = SummaryItemSpan()
        val header = GridItemContent(success, spacing, onItemClick)
        lazyGridScope.item(span = headerSpan) { header.Content(this) }
        val items = success.items
        val keyMapper = ItemKeyMapper(0)
        val spanFactory = IndexedItemFactory(itemFactory)
        val count = items.size
        val key = ItemKeyFunction(keyMapper, items)
        val span = ItemIdProvider(spanFactory, items)
        val contentType = ItemContentTypeFunction(items, 0)
        val itemContent = ItemContent(items, itemFactory, actions)
        // Keys are the indices, so three items get the keys 0, 1 and 2.
        lazyGridScope.items(count, key, span, contentType) { index -> itemContent.Content(this, index) }
    }
}

/*
 * Builds lazy grid content as a function of a LazyGridScope: one cell per entry of the content
 * state's lists, then one footer card for the create-list guide that spans a full row.
 */
package favorites.overview

import app.createlist.CreateListState
import app.favorites.overview.FavoriteListDelegate
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed

internal class FavoriteListGridContent(
private val overview: CreateListState.Content,
private val mapper: FavoriteListDelegate,
) : (LazyGridScope) -> Unit {

override fun invoke(gridScope: LazyGridScope) {
    with(gridScope) {
        // Cell keys come from the delegate, so none of them may equal the footer's key, because a
        // lazy grid rejects duplicate keys.
        itemsIndexed(
            items = overview.lists,
            key = mapper::getKey,
            span = { _, item -> mapper.createItemContent(item)(this, item) },
            itemContent = { index, item ->
                FavoriteListItemRenderer(overview.lists, mapper, index)
            },
        )
        // Footer spans the whole row of the grid
        item(
            key = "guide-footer",
            span = { GridItemSpan(maxLineSpan) },
        ) {
            renderCard(overview.createListGuide)
        }
    }
}
}

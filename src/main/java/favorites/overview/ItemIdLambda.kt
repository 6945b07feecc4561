/*
 * Adapts a span function that takes the item to the grid's index-based span callback by reading
 * items[index]; an out-of-range index throws.
 */
package favorites.overview

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class ItemIdLambda(
    private val itemContent: FavoriteListContentType,
    private val items: List<FavoriteListOverviewViewData>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return itemContent.invoke(scope, index, items[index])
    }
}

/*
 * Adapts the three-argument span factory to the grid's (scope, index) span callback by looking up
 * the item at that index. An index outside items throws, so items must be the same list whose size
 * was passed to the grid as its count.
 */
package app.quatevel.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.quatevel.state.OfferListItem
import kotlin.jvm.internal.Lambda

class ItemIdProvider(spanFactory: IndexedItemFactory, items: List<OfferListItem>) :
    Lambda<GridItemSpan>(2), (LazyGridItemSpanScope, Int) -> GridItemSpan {
    val spanFactory: (LazyGridItemSpanScope, Int, OfferListItem) -> GridItemSpan = spanFactory
    val items: List<OfferListItem> = items

    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanFactory(scope, index, items[index])
    }
}

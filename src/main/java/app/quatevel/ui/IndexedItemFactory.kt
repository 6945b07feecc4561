/*
 * Chooses each grid cell's span from its list item. Header items take their span from
 * HeaderItemSpan, and any other item goes through DefaultItemFactory(0), which yields
 * GridItemSpan(1), so that item fills one column.
 */
package app.quatevel.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.quatevel.state.OfferListItem

class IndexedItemFactory(val itemFactory: OfferItemFactory) :
    (LazyGridItemSpanScope, Int, OfferListItem) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: OfferListItem): GridItemSpan {
        val spanProvider: (LazyGridItemSpanScope, OfferListItem) -> Any? =
            if (item is OfferListItem.HeaderListItem) HeaderItemSpan() else DefaultItemFactory(0)
        return spanProvider(scope, item) as GridItemSpan
    }
}

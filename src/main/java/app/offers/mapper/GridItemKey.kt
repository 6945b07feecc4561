/*
 * Computes grid spans: Product items take one column, and every other item kind spans the whole
 * row, for example three columns in a three-column grid.
 */
package app.offers.mapper

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import Xr.ScratchedOfferItem

class GridItemKey : (LazyGridItemSpanScope, Int, ScratchedOfferItem) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: ScratchedOfferItem): GridItemSpan {
        return GridItemSpan(if (item is ScratchedOfferItem.Product) 1 else scope.maxLineSpan)
    }
}

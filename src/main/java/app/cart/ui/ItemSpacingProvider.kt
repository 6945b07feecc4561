/*
 * Sets a grid item's span from the one product it was built with. The index argument is ignored,
 * so one instance gives the same span at any position.
 */
package app.cart.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.model.basket.ProductCardViewData
import app.model.basket.SmallProductCardViewData

class ItemSpacingProvider(
    val item: ProductCardViewData,
) : (LazyGridItemSpanScope, Any?) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Any?): GridItemSpan {
        // small products take the whole line, everything else a single cell
        val target = if (item is SmallProductCardViewData) GridItemSpan(scope.maxLineSpan) else GridItemSpan(1)
        return target
    }
}

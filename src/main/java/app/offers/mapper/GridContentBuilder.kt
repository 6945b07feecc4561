/*
 * Fills a lazy grid with one cell per offer item, sized by GridItemKey; each cell is a
 * ScratchedOfferGridItem given the cart adapter and screen-size object as handlers.
 */
package app.offers.mapper

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import app.cart.ui.CartItemsAdapter
import Xr.ScratchedOfferState
import app.windowsize.ScreenSize

class GridContentBuilder(
    private val sections: ScratchedOfferState.Result2,
    private val miniCartKey: CartItemsAdapter,
    private val routeHandler: ScreenSize,
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        val keyGenerator = GridItemKey()
        // Keys are list positions, so inserting or removing an item shifts the keys of every later
        // item.
        scope.itemsIndexed(
            items = sections.items,
            key = { index, _ -> index },
            span = keyGenerator,
        ) { _, item ->
            ScratchedOfferGridItem(
                item = item,
                onProductAdd = miniCartKey,
                onNavigate = routeHandler,
            )
        }
    }
}

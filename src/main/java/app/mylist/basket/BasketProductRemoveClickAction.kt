/*
 * Adapts the delegate's product-click callback to a one-argument function over
 * CompactProductCardViewData, ignoring the argument and forwarding the holder's current position
 * with the item captured at construction.
 */
package app.mylist.basket

import app.compose.recycler.ComposeItemAccess
import app.compose.recycler.position
import app.model.basket.CompactProductCardViewData
import app.model.basket.ProductCardViewData
import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate

class BasketProductRemoveClickAction(private val delegate: BasketProductCardAdapterDelegate,
                                private val holder: ComposeItemAccess<*>,
                                private val item: ProductCardViewData
) : (CompactProductCardViewData) -> Unit {
    override fun invoke(product: CompactProductCardViewData) {
        // Position is read on each call rather than stored, so a moved row reports its present
        // index.
        delegate.onProductClicked.invoke(holder.position, item)
    }
}

/*
 * Adapts the delegate's product-click callback to a one-argument function over
 * BasketProductCardViewData. The argument is ignored; the call forwards the holder's position and
 * the item captured at construction.
 */
package app.mylist.basket

import app.compose.recycler.ComposeItemAccess
import app.compose.recycler.position
import app.model.basket.BasketProductCardViewData
import app.model.basket.ProductCardViewData
import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate

class BasketProductRemoveAction(private val delegate: BasketProductCardAdapterDelegate,
                           private val holder: ComposeItemAccess<*>,
                           private val item: ProductCardViewData
) : (BasketProductCardViewData) -> Unit {
    override fun invoke(product: BasketProductCardViewData) {
        // Position is read on each call, so it follows the holder if the row has moved since
        // construction.
        delegate.onProductClicked.invoke(holder.position, item)
    }
}

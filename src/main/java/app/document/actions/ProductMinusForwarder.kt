/*
 * Passes a lane's minus click to the onMinusClicked callback held by the adapter. That field is
 * read on every call, so the callback current at click time is the one that runs.
 */
package app.document.actions

import app.compose.internal.PagingItemAdapter
import app.lane.ui.FenvoTiaAdapter
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

// id 0 forwards to a ProductCardDelegate, any other id to a FenvoTiaAdapter.
class ProductMinusForwarder(
    val adapter: PagingItemAdapter<*>,
    val id: Int
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(
        itemRelativePosition: ItemRelativePosition,
        productCardViewData: ProductCardViewData
    ) {
        when (id) {
            // If the adapter's type does not match the id, this throws ClassCastException.
            0 -> (adapter as ProductCardDelegate).onMinusClicked.invoke(itemRelativePosition, productCardViewData)
            else -> (adapter as FenvoTiaAdapter).onMinusClicked.invoke(itemRelativePosition, productCardViewData)
        }
    }
}

/*
 * Forwards a product card event to a callback that depends on id. Ids 0 and 1 forward a
 * pick-and-mix label click. Any other id forwards a product-shown event. Both the adapter and the
 * item are typed Any because the third target works on ProductItem rather than
 * ProductCardViewData.
 */
package app.document.actions

import app.lane.ui.FenvoTiaAdapter
import app.model.basket.ProductCardViewData
import app.orderui.ProductItem
import app.swipe.ItemRelativePosition
import nl.ah.appie.myorders.detail.adapters.OrderProductCardAdapterDelegate

// id 0 targets a ProductCardDelegate, id 1 a FenvoTiaAdapter, any other id an OrderProductCardAdapterDelegate.
class ProductCardCallbackAdapter(
    val adapter: Any,
    val id: Int
) : Function2<ItemRelativePosition, Any, Unit> {

    override fun invoke(itemRelativePosition: ItemRelativePosition, item: Any) {
        when (id) {
            0 -> {
                // An item that is not a ProductCardViewData, or an adapter of another type, throws
                // ClassCastException here.
                val productCardViewData = item as ProductCardViewData
                (adapter as ProductCardDelegate).onPickAndMixLabelClicked.invoke(itemRelativePosition, productCardViewData)
            }
            1 -> {
                val productCardViewData = item as ProductCardViewData
                (adapter as FenvoTiaAdapter).onPickAndMixLabelClicked.invoke(itemRelativePosition, productCardViewData)
            }
            else -> {
                // Any item other than a ProductItem is skipped silently. A ProductItem passes on
                // only its viewData.
                if (item is ProductItem) {
                    (adapter as OrderProductCardAdapterDelegate).onProductShown.invoke(itemRelativePosition, item.viewData)
                }
            }
        }
    }
}

/*
 * Wraps the stored item in a position-and-product callback that, when called, ignores both
 * arguments and reports the item through the actions' plus-click handler.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

internal class ItemMinusInvoker(
    private val actions: PelneTroScreenActions,
    private val viewData: DeliveryDiscountItem,
) : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        actions.onPlusClicked(viewData)
    }
}

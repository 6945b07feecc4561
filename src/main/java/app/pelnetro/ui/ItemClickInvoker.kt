/*
 * Adapts the bonus carousel's click callback, which delivers a position and a discount event, into
 * a call to the actions' item-click handler with the stored item.
 */
package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import app.bonus.card.DiscountEvent
import app.swipe.ItemRelativePosition

internal class ItemClickInvoker(
    private val actions: PelneTroScreenActions,
    private val viewData: DeliveryDiscountItem,
) : Function2<ItemRelativePosition, DiscountEvent, Unit> {

    override fun invoke(position: ItemRelativePosition, event: DiscountEvent) {
        actions.onItemClicked(viewData)
    }
}

/*
 * Turns basket additions and removals into BasketItemChangeEvent analytics events, Plus for an
 * addition and Minus for a removal. Each callback filters with isTrackable, gets the item's share
 * of its basket discount from ItemDiscounts using the cached basket, and tracks one single-unit
 * product event.
 */
package bratetix

import app.tracking6.EventTracker
import app.bridevel.BelbetorBasketRepository
import app.analytics.events2.BasketItemChangeEvent
import app.belbetor.rules.hasNoBokOrAikFlag
import nl.ah.appie.dto.belbetor.Item

class BasketItemTracker(
    val basketRepository: BelbetorBasketRepository,
    val eventTracker: EventTracker,
) : BasketItemListener {
    override fun onItemAdded(item: Item) {
        if (!isTrackable(item)) return
        val discountPerItem = ItemDiscounts.calculateDiscountPerItem(basketRepository, item)
        eventTracker.track(
            BasketItemChangeEvent(
                product = ItemDiscounts.buildProductEvent(item, discountPerItem),
                changeType = BasketItemChangeEvent.ChangeType.Plus,
            ),
        )
    }

    override fun onItemRemoved(item: Item) {
        if (!isTrackable(item)) return
        val discountPerItem = ItemDiscounts.calculateDiscountPerItem(basketRepository, item)
        eventTracker.track(
            BasketItemChangeEvent(
                product = ItemDiscounts.buildProductEvent(item, discountPerItem),
                changeType = BasketItemChangeEvent.ChangeType.Minus,
            ),
        )
    }

    companion object {
        /**
         * An item is skipped if hasNoBokOrAikFlag fails or nasaNr is null or blank.
         * LansazaScreenTracker applies the same test to product popups.
         */
        fun isTrackable(item: Item): Boolean {
            return item.hasNoBokOrAikFlag() &&
                !item.nasaNr.isNullOrBlank()
        }
    }
}

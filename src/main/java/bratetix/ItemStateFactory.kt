/*
 * Builds BelbetorTrackingEvent snapshots from the repository's cached basket, with the
 * scanned-item count and the basket total in euros, and reports a lost connection as a fixed error
 * popup path.
 */
package bratetix

import app.bridevel.BelbetorBasketRepository
import app.belbetor.rules.centsToEuros
import app.belbetor.tracking.BelbetorTrackingEvent
import app.tracking6.EventTracker
import my.ActionType
import velvetia.PopupScreen
import nl.ah.appie.dto.belbetor.Item
import kotlin.math.max

class ItemStateFactory(
    val basketRepository: BelbetorBasketRepository,
    val eventTracker: EventTracker,
) {

    /**
     * The count and total are read at call time, so the event reflects the basket as it is when
     * this method is called.
     */
    fun createItemState(actionType: ActionType, item: Item): BelbetorTrackingEvent {
        return BelbetorTrackingEvent(
            actionType = actionType,
            totalProductScanned = basketRepository.countScannedItems(),
            totalProductPriceValue = getBasketTotal(),
            scannedItem = item,
        )
    }

    // Subtotal minus discount in euros, never below zero
    /** Reports that the store connection was lost, as the error popup path of that code. */
    fun trackConnectionLost() {
        eventTracker.track(PopupScreen(path = "/error-popup/connection-lost"))
    }

    /**
     * A null subtotal or discount counts as 0. For example, a subtotal of 1000 and a discount of
     * 1200 cents give -200, which is converted to euros and then clamped to 0f.
     */
    fun getBasketTotal(): Float {
        val basket = basketRepository.cache.basket
        val discount = basket.totals.discount ?: 0
        val subtotal = basket.totals.subtotal ?: 0
        return max(0f, (subtotal - discount).centsToEuros().toFloat())
    }
}

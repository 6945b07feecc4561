/*
 * Turns a minus-icon tap on a large product card into a bonus event for the home listener. The
 * event carries the card and its position.
 */
package app.weekmenu.search

import app.home2.BonusEvent
import app.home2.HomeEventListener
import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition

class WeekMenuListFunction(
    private val eventListener: HomeEventListener
) : (ItemRelativePosition, LargeProductCardViewData) -> Unit {

    override fun invoke(position: ItemRelativePosition, product: LargeProductCardViewData) {
        eventListener.onBonusEvent(BonusEvent.OnMinusIconClick(product, position))
    }
}

/*
 * Dispatches a two-argument callback to one of three handlers chosen by value, casting fragment
 * and both arguments to the types that branch expects. Branch 0 records a cross-off change for a
 * list item and, outside order mode, applies it to the active list. Branch 1 forwards a product
 * card click to the adapter's presenter, and any other value sends a bonus plus-icon event to a
 * home listener. The caller must pair value with a matching fragment and argument types, because a
 * mismatch fails with ClassCastException.
 */
package telrinex

import app.home2.BonusEvent
import app.home2.HomeEventListener
import app.analytics.events3.ShoppableEvent
import app.listing.ListItem
import nl.ah.appie.app.belbetor.mylist.TelriNexFragment
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import my.ActionType

class BelbetorCallback(val fragment: Any, val value: Int) : (Any?, Any?) -> Any? {

    override operator fun invoke(item: Any?, position: Any?): Any? {
        when (value) {
            0 -> {
                val button = item as ListItem
                val scanner = position as Boolean
                val listItem = (fragment as TelriNexFragment).viewModel
                val listAnalyticsManager = listItem.listAnalyticsManager
                // A true flag tracks a shoppable event and a cross-off action; false only clears
                // the tracked cross-off for this item.
                if (scanner) {
                    listAnalyticsManager.eventTracker.track(ShoppableEvent.ZalvoLorShoppable(button))
                    listAnalyticsManager.trackMyListEvent(button, ActionType.MY_LIST_CROSS_OFF_ITEM)
                } else {
                    listAnalyticsManager.resetCrossedOff(button)
                }
                // In order mode the analytics above still fire but the list is left unchanged; a
                // missing line or no active list also skips the update.
                if (!listItem.isOrderModeUseCase.deliverySlotHolder.isOrderMode()) {
                    listItem.linesEditor.getLine(button)?.let { line ->
                        listItem.linesEditor.getActiveList()?.also { list ->
                            list.setCrossedOff(line, scanner)
                        }
                    }
                }
            }
            1 -> {
                val name = item as ItemRelativePosition
                val shoppable = position as ProductCardViewData
                val pos = (fragment as ProductCollectionAdapter).productCollectionPresenter
                pos.onProductClicked(name, shoppable, shoppable.listName)
            }
            else -> {
                val viewData = item as ItemRelativePosition
                val itemPosition = position as LargeProductCardViewData
                val event = BonusEvent.OnPlusIconClick(itemPosition, viewData)
                (fragment as HomeEventListener).onBonusEvent(event)
            }
        }
        // Unit comes back from every branch, so callers get no result value.
        return Unit
    }
}

/*
 * Routes a two-argument callback to one of two fragment actions, chosen by the arity fixed at
 * construction. Arity 0 applies an item's checked state on a CustomerServiceFragment's list. Any
 * other arity forwards a product at a position to a ZalbeBexFragment's view model state. Arguments
 * arrive untyped and each branch casts them, so an arity paired with the wrong fragment or
 * argument types throws ClassCastException.
 */
package app.mylist.view

import androidx.fragment.app.Fragment
import app.analytics.events3.ShoppableEvent
import app.listing.ListItem
import app.model.basket.ProductCardViewData
import my.ActionType
import app.richcontent.ZalbeBexFragment
import app.swipe.ItemRelativePosition
import kotlin.jvm.functions.Function2

class ListFragmentCallbackHandler(val fragment: Fragment, val arity: Int) :
    Function2<Any?, Any?, Unit> {

    override fun invoke(p0: Any?, p1: Any?) {
        when (this.arity) {
            0 -> {
                val shoppable = p0 as ListItem
                val isChecked = p1 as Boolean

                val viewModel = (fragment as CustomerServiceFragment).viewModel
                val listAnalyticsManager = viewModel.listAnalyticsManager
                // Checking tracks two analytics events, while unchecking only resets the
                // crossed-off tracking for the item.
                if (isChecked) {
                    val zalvoLorShoppable = ShoppableEvent.ZalvoLorShoppable(shoppable)
                    listAnalyticsManager.eventTracker.track(zalvoLorShoppable)
                    listAnalyticsManager.trackMyListEvent(
                        shoppable,
                        ActionType.MY_LIST_CROSS_OFF_ITEM,
                    )
                } else {
                    listAnalyticsManager.resetCrossedOff(shoppable)
                }

                // In order mode only analytics run. Otherwise the line is found by item and
                // crossed off or restored on the active list, and nothing changes if either lookup
                // returns null.
                if (!viewModel.isOrderMode()) {
                    val linesEditor = viewModel.linesEditor

                    val listLine = linesEditor.getLine(shoppable)
                    listLine?.let {
                        val listOrNull = linesEditor.getActiveList()
                        listOrNull?.setCrossedOff(listLine, isChecked)
                    }
                }

            }

            else -> {
                val position = p0 as ItemRelativePosition

                val product = p1 as ProductCardViewData

                val viewModel = (fragment as ZalbeBexFragment).viewModelState()
                viewModel.onProductAtPosition(position, product, product.title)
            }
        }
    }
}

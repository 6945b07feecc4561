/*
 * Backs the list screen by rebuilding the row list on each emission of the list counter and
 * posting it to lines. Rows come from either the order-mode order list or the plain list, and each
 * is sorted, grouped and filtered. It also publishes single events and a loading flag, and
 * delegates scan matching to the supplied ScanDelegate. Swipe and drag handlers apply edits to
 * linesEditor's active list. Rows are built on the default dispatcher and posted, so LiveData
 * observers receive them on the main thread.
 */
package telrinex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zalvolor.ScanDelegate
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import app.analytics.events3.MyListActionHandler
import listdomain.IsOrderModeUseCase
import listdomain.ObserveListCounterUseCase
import app.listing.ListItem
import app.ui.listitems.LegacySectionHeader
import listlines.filterLines
import listlines.groupedOrder
import listlines.ungroupedOrder
import app.lifecycle.observer.SingleEventLiveData
import nl.ah.appie.app.belbetor.BelbetorEvent
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.SortOrder
import nl.ah.appie.model.list.ListLine
import app.order.OrderListBuilder
import app.shoppinglist.ShoppingListSummary2
import sorting.ListSortParameters
import sorting.isGroupedSorting
import app.mylist.sort.ListSortStorage
import storeconnection.IsStoreConnectedUseCase

class TelriNexViewModel(
    observeListCounterUseCase: ObserveListCounterUseCase,
    val isOrderModeUseCase: IsOrderModeUseCase,
    val isStoreConnectedUseCase: IsStoreConnectedUseCase,
    val listAnalyticsManager: MyListActionHandler,
    val linesEditor: ShoppingListSummary2,
    val telriNexViewDataMaker: TelriNexViewDataMaker,
    val matchScannedItemsWithMyListDelegate: ScanDelegate,
) : ViewModel(), ScanDelegate by matchScannedItemsWithMyListDelegate {

    /**
     * Only ListLine items and LegacySectionHeader items ever reach these rows, because of the
     * final filter in the collector.
     */
    val mutableLines: MutableLiveData<List<Any>> = MutableLiveData()
    val lines: LiveData<List<Any>> = mutableLines

    /**
     * LineClickHandler posts to this directly, sending a scanner start or a scanning-disabled
     * event.
     */
    val mutableEvents: SingleEventLiveData<BelbetorEvent> = SingleEventLiveData()
    val events: LiveData<BelbetorEvent> = mutableEvents

    /**
     * Set on each counter emission: true when the counter's count is 0, false otherwise.
     */
    val mutableLoading: SingleEventLiveData<Boolean> = SingleEventLiveData()
    val loading: LiveData<Boolean> = mutableLoading

    init {
        // The collector lives as long as viewModelScope, so it stops when the view model is
        // cleared. Each counter emission rebuilds all rows from scratch.
        viewModelScope.launch(AppDispatchers.defaultDispatcher) {
            observeListCounterUseCase().collect { counter ->
                mutableLoading.postValue(counter.count == 0)
                val dataMaker = telriNexViewDataMaker
                val orderModeUseCase = dataMaker.isOrderModeUseCase
                val isOrderMode = orderModeUseCase.deliverySlotHolder.isOrderMode()
                // Starts as ungrouped ordering; only order mode with grouped sort parameters
                // switches it to groupedOrder.
                var comparator: Comparator<in ListLine<out ListItem>> = ungroupedOrder
                val orderModeHelper = dataMaker.orderModeHelper
                val items: List<Any>
                if (isOrderMode) {
                    // In order mode the stored sort type decides the sort: Department maps to
                    // DEPARTMENT, and any other stored type maps to MANUAL.
                    val byDepartment = dataMaker.listSortStorage.getSortType() == ListSortStorage.SortType.Department
                    val sortOrder = if (byDepartment) SortOrder.DEPARTMENT else SortOrder.MANUAL
                    val sortParameters = ListSortParameters(sortOrder, null)
                    if (isGroupedSorting(sortParameters)) {
                        comparator = groupedOrder
                    }
                    // A missing order list falls back to a freshly built one, so the section code
                    // below always has an order list to read.
                    val orderList = orderModeHelper.getOrderList() ?: OrderListBuilder().build()
                    val inOrderLines = orderList.getInOrderLines()
                    val notInOrderProductLines = orderList.getNotInOrderProductLines()
                    val notChosenLines = orderModeHelper.getOrderList()?.getNotChosenLines() ?: emptyList()
                    val sortedNotChosenLines = filterLines(notChosenLines).sortedWith(comparator)
                    // Order-mode sections come in a fixed order: products not in the order, then
                    // lines not chosen, then lines in the order. Each section gets its own fixed
                    // header when it is non-empty, and an empty order list yields no rows at all.
                    items = if (orderList.isEmpty()) {
                        emptyList()
                    } else {
                        val sections = ArrayList<Any>()
                        if (notInOrderProductLines.isNotEmpty()) {
                            sections.add(LegacySectionHeader(null, 2131953005))
                            sections.addAll(filterLines(notInOrderProductLines).sortedWith(comparator))
                        }
                        if (sortedNotChosenLines.isNotEmpty()) {
                            sections.add(LegacySectionHeader(null, 2131953004))
                            sections.addAll(sortedNotChosenLines)
                        }
                        if (inOrderLines.isNotEmpty()) {
                            // The header before in-order lines appears only when an earlier
                            // section exists and the sort is not by department. The in-order lines
                            // then also pass through groupLines, which adds category headers under
                            // grouped sorting.
                            if (sections.isNotEmpty() && !byDepartment) {
                                sections.add(LegacySectionHeader(null, 2131953006))
                            }
                            sections.addAll(filterLines(inOrderLines).sortedWith(comparator).groupLines(sortParameters))
                        }
                        sections
                    }
                } else {
                    // Outside order mode, the list's own sortParameters decide both the comparator
                    // and whether groupLines adds headers. A missing myList falls back to
                    // MyList(), and an empty list yields no rows.
                    val myList = orderModeHelper.myList ?: MyList()
                    items = if (myList.isEmpty()) {
                        emptyList()
                    } else {
                        val sortParameters = myList.sortParameters
                        val lines = filterLines(myList.lines)
                        lines.sortedWith(if (isGroupedSorting(sortParameters)) groupedOrder else ungroupedOrder)
                            .groupLines(sortParameters)
                    }
                }
                // Section headers are kept in and outside order mode
                mutableLines.postValue(
                    items.filter {
                        // Anything other than lines and headers is dropped. In order mode the
                        // headers built above stay between their sections.
                        it is ListLine<*> || it is LegacySectionHeader
                    },
                )
            }
        }
        // addCloseable closes the scan delegate when the view model is cleared.
        addCloseable(matchScannedItemsWithMyListDelegate)
    }

    /** A line swiped away is deleted from the active list. */
    fun onItemRemovedBySwipe(line: ListLine<out ListItem>) =
        RemoveLineAction(1, 0, TelriNexViewModel::class.java, this, "onItemRemovedBySwipe", "onItemRemovedBySwipe(Lnl/ah/appie/model/list/ListLine;)V")(line)

    /** A dragged line moves in the active list; no move is accepted in order mode. */
    fun onItemMoved(from: Int, to: Int): Boolean =
        MoveLineAction(2, 0, TelriNexViewModel::class.java, this, "onItemMoved", "onItemMoved(II)Z")(from, to)
}

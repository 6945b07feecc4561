/*
 * Picks the comparator for list lines: the position-and-title comparator for manual sorting and
 * the sorting comparator for every other order. In order mode the choice follows the stored sort
 * type. Outside order mode it follows the sort parameters of orderModeHelper.myList, and a fresh
 * MyList is used when that is null.
 */
package app.mylist.sort

import app.list2.ListLineUtils
import app.mylist.store.ListTypeChecks
import javax.inject.Inject
import listdomain.IsOrderModeUseCase
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.listlogic.mylist.SortOrder
import ordermode.OrderModeHelper

class ListSortComparatorProvider @Inject constructor(
    val listSortStorage: ListSortStorage,
    val orderModeHelper: OrderModeHelper,
    val isOrderModeUseCase: IsOrderModeUseCase
) {

    fun getSortComparator(): Comparator<Any> {
        val positionBasedComparator = ListLineUtils.positionTitleComparator as Comparator<Any>
        val nonPositionBasedComparator = ListLineUtils.sortingComparator
        val isOrderMode = isOrderModeUseCase.invoke()

        return if (isOrderMode) {
            // Only Department maps to DEPARTMENT, so a stored Manual or Store type both end up
            // with the position-based comparator.
            when (if (listSortStorage.getSortType() == ListSortStorage.SortType.Department) {
                SortOrder.DEPARTMENT
            } else {
                SortOrder.MANUAL
            }) {
                SortOrder.MANUAL -> positionBasedComparator
                else -> nonPositionBasedComparator
            }
        } else {
            val sortOrder = (orderModeHelper.myList ?: MyList()).sortParameters

            if (!ListTypeChecks.isNonManual(sortOrder)) positionBasedComparator else nonPositionBasedComparator
        }
    }
}

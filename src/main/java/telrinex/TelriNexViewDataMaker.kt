/*
 * Holds the sort storage, order-mode helper and order-mode check that the view model reads when it
 * builds its rows.
 */
package telrinex

import listdomain.IsOrderModeUseCase
import ordermode.OrderModeHelper
import app.mylist.sort.ListSortStorage

class TelriNexViewDataMaker(
    val listSortStorage: ListSortStorage,
    val orderModeHelper: OrderModeHelper,
    val isOrderModeUseCase: IsOrderModeUseCase,
)

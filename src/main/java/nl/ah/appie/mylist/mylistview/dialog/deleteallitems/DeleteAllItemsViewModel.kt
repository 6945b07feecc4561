/*
 * Holds a list provider and an order-mode helper; orderModeLazy asks the helper for the current
 * order mode once, on first read.
 */
package nl.ah.appie.mylist.mylistview.dialog.deleteallitems

import androidx.lifecycle.ViewModel
import listdata.ListProvider
import ordermode.OrderModeHelper

class DeleteAllItemsViewModel(
    val listProvider: ListProvider,
    val orderModeHelper: OrderModeHelper,
) : ViewModel() {

    val orderModeLazy = lazy { orderModeHelper.currentOrderMode() }
}

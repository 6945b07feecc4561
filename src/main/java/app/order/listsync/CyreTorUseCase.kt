/*
 * Reopens an order by loading its list from the repository and then entering order mode with that
 * list. Whether the caller is already in order mode decides which repository call supplies the
 * list. Order mode is entered only after the load has finished.
 */
package app.order.listsync

import kotlinx.coroutines.Dispatchers
import app.order.minimum.OrderRepository
import kotlinx.coroutines.withContext
import logging.Logger
import ordermode.OrderModeHelper

class CyreTorUseCase(
    private val orderModeHelper: OrderModeHelper,
    private val orderRepository: OrderRepository
) {
    suspend operator fun invoke(orderId: Long, isAlreadyInOrderMode: Boolean): Unit {
        Logger.tag("SYNC_TAG")
        Logger.d("Reopening order $orderId.")

        // The repository loads on the default dispatcher; order mode is entered in the caller's
        // context, whose listeners set live data.
        val orderList = withContext(Dispatchers.Default) {
            // If the caller is not yet in order mode, the list comes from getOrderListForId.
            // Otherwise it comes from getOrderList, and a log line notes that the current list is
            // being merged.
            val orderList = if (!isAlreadyInOrderMode) {
                orderRepository.getOrderListForId(orderId)
            } else {
                Logger.tag("SYNC_TAG")
                Logger.d("Merging current shopping list with the reopened order...")

                orderRepository.getOrderList(orderId)
            }

            Logger.tag("SYNC_TAG")
            Logger.d("Order with ${orderList.itemCount} items is reopened.")
            orderList
        }
        // If the load throws, the exception leaves withContext before this line, so order mode is
        // never entered.
        orderModeHelper.enterOrderMode(orderList)
    }
}

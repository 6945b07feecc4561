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
    /**
     * When already in order mode the current shopping list is merged with the order; otherwise the
     * order's list is loaded alone.
     */
    suspend operator fun invoke(orderId: Long, isAlreadyInOrderMode: Boolean): Unit {
        Logger.tag("SYNC_TAG")
        Logger.d("Reopening order $orderId.")

        // Repository loading and entering order mode run on the default dispatcher, off the
        // caller's context.
        withContext(Dispatchers.Default) {
            val orderList = if (!isAlreadyInOrderMode) {
                orderRepository.getOrderListForId(orderId)
            } else {
                Logger.tag("SYNC_TAG")
                Logger.d("Merging current shopping list with the reopened order...")

                orderRepository.getOrderList(orderId)
            }

            Logger.tag("SYNC_TAG")
            Logger.d("Order with ${orderList.itemCount} items is reopened.")

            orderModeHelper.enterOrderMode(orderList)
        }
    }
}

/*
 * Cancels editing of the order held by the order-mode helper, resetting a reopened order's state
 * through the order API.
 */
package app.order.minimum

import logging.Logger
import nl.ah.appie.listlogic.order.dto.OrderStateRequest

class CancelEditingOrderAction(
    private val repository: CancelOrderRepository,
) {
    suspend operator fun invoke() {
        val order = repository.orderModeHelper.order
        if (order == null) {
            Logger.warn("Trying to cancel editing for non-existing order.")
            return
        }

        if (order.isReopened) {
            repository.orderApiClient.orderApi.updateOrderState(order.orderNumber, OrderStateRequest.RESET)
        } else {
            Logger.warn("Trying to cancel editing for non submitted (reopened) order.")
        }
        // Runs whether or not the reset happened; only a missing order skips leaving order mode.
        repository.orderModeHelper.leaveOrderMode(false)
    }
}
